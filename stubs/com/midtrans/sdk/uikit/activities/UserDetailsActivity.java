// Stand-in for the Midtrans payment SDK (not served): its customer details screen.
package com.midtrans.sdk.uikit.activities;

public class UserDetailsActivity extends BaseActivity {
}
