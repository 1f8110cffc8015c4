/*
 * Handles the confirm tap on the Kioson payment screen. It calls the activity's X with the
 * processing-payment text and logs a tracking event through the activity's holder v. It then
 * starts a Kioson payment with the SDK's stored authentication token and a
 * TransactionResultCallback built on that holder.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.kioson.payment.KiosonPaymentActivity;

public final class KiosonConfirmPaymentListener implements View.OnClickListener {
    public final KiosonPaymentActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.X(activity.getString(R.string.processing_payment));
        this.activity.v.trackEvent("Confirm Payment Kioson", "Kioson Overview");
        ReferenceHolder holder = this.activity.v;
        String s = holder.getSdk().readAuthenticationToken();
        holder.getSdk().paymentUsingKiosan(s, new TransactionResultCallback(holder));
    }

    public KiosonConfirmPaymentListener(KiosonPaymentActivity activity) {
        super();
        this.activity = activity;
    }
}
