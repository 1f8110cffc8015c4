// Stand-in for the Midtrans payment SDK (not served): its Kioson screen.
package com.midtrans.sdk.uikit.views.kioson.payment;

import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class KiosonPaymentActivity extends BasePaymentActivity {
}
