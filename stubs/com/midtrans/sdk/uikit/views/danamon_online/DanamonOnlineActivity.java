// Stand-in for the Midtrans payment SDK (not served): its Danamon Online screen.
package com.midtrans.sdk.uikit.views.danamon_online;

import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class DanamonOnlineActivity extends BasePaymentActivity {
}
