// Stand-in for the Midtrans payment SDK (not served): its payment method list; the stand-in offers no method, so none is ever paid.
package com.midtrans.sdk.uikit.activities;

import androidx.appcompat.widget.Toolbar;
import com.midtrans.sdk.corekit.models.PaymentMethodsModel;

public class PaymentMethodsActivity extends BaseActivity {
    public Toolbar J;
    /** True while the payment is still open, so leaving asks first. */
    public boolean b0;
    private PaymentMethodsModel selected;

    /** Leaves the list without paying. */
    public void Y() {
        finish();
    }

    public void selectPaymentMethod(PaymentMethodsModel method) {
        selected = method;
    }
}
