// Stand-in for the Midtrans payment SDK (not served): base of its payment screens.
package com.midtrans.sdk.uikit.abstracts;

public abstract class BasePaymentActivity extends BaseActivity {
    /** Closes the payment screen. */
    public void a0() {
        finish();
    }
}
