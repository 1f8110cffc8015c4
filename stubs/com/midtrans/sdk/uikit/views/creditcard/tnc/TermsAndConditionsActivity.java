// Stand-in for the Midtrans payment SDK (not served): its card terms screen.
package com.midtrans.sdk.uikit.views.creditcard.tnc;

import com.midtrans.sdk.uikit.abstracts.BaseActivity;

public class TermsAndConditionsActivity extends BaseActivity {
}
