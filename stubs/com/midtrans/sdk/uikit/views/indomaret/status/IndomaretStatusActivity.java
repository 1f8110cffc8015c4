// Stand-in for the Midtrans payment SDK (not served): its Indomaret status screen.
package com.midtrans.sdk.uikit.views.indomaret.status;

import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class IndomaretStatusActivity extends BasePaymentActivity {
}
