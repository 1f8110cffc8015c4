/*
 * Click handler for a payment method row. It reads the clicked row's current adapter position and
 * asks the payment methods screen to select the method at that position.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.activities.PaymentMethodsActivity;

public final class PaymentMethodViewClickListener implements View.OnClickListener {

    public final PaymentMethodsAdapter.OnPaymentMethodClickListener listener;
    public final PaymentMethodsAdapter.PaymentMethodViewHolder holder;

    public PaymentMethodViewClickListener(PaymentMethodsAdapter.PaymentMethodViewHolder holder,
                                          PaymentMethodsAdapter.OnPaymentMethodClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // A null listener makes the click a no-op.
        if (listener != null) {
            final int position = holder.getAdapterPosition();
            // The listener must be the PaymentMethodsActivity itself; any other implementation
            // throws ClassCastException here.
            PaymentMethodsActivity activity = (PaymentMethodsActivity) listener;
            PaymentMethodsAdapter adapter = activity.paymentMethodsAdapter;
            // getAdapterPosition returns -1 (NO_POSITION) while the holder is unbound or a layout
            // is pending, so such clicks are ignored. Clicks before the adapter is set are ignored
            // too.
            if (adapter != null && position >= 0) {
                activity.selectPaymentMethod(adapter.methods.get(position));
            }
        }
    }
}
