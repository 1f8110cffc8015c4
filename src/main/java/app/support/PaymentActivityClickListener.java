/*
 * The clicked view is ignored; each click calls a0 on the activity given at construction.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

/**
 * Forwards clicks to the payment activity.
 */
public final class PaymentActivityClickListener implements View.OnClickListener {
    public final BasePaymentActivity activity;

    public PaymentActivityClickListener(BasePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.a0();
    }
}
