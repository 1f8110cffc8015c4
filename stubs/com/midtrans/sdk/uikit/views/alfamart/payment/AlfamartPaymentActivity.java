// Stand-in for the Midtrans payment SDK (not served): its Alfamart screen.
package com.midtrans.sdk.uikit.views.alfamart.payment;

import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class AlfamartPaymentActivity extends BasePaymentActivity {
}
