// Stand-in for the Midtrans payment SDK (not served): its Mandiri e-Cash screen.
package com.midtrans.sdk.uikit.views.mandiri_ecash;

import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class MandiriEcashPaymentActivity extends BasePaymentActivity {
}
