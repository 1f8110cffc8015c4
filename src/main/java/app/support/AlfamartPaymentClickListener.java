/*
 * Handles the confirm-payment click for Alfamart. It passes the processing-payment text to the
 * activity's X method and records a "Confirm Payment Alfamart" event on the activity's v holder.
 * It then starts an Alfamart payment using the SDK's stored authentication token.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.alfamart.payment.AlfamartPaymentActivity;

public final class AlfamartPaymentClickListener implements View.OnClickListener {
    public final AlfamartPaymentActivity paymentActivity;

    public AlfamartPaymentClickListener(AlfamartPaymentActivity alfamartPaymentActivity) {
        this.paymentActivity = alfamartPaymentActivity;
    }

    public void onClick(View view) {
        AlfamartPaymentActivity alfamartPaymentActivity = this.paymentActivity;
        alfamartPaymentActivity.X(alfamartPaymentActivity.getString(R.string.processing_payment));
        // The event is tracked before the request is sent, so it is recorded whether or not the
        // payment later goes through.
        this.paymentActivity.v.trackEvent("Confirm Payment Alfamart", "Alfamart Overview");
        EntityHolder entityHolder = this.paymentActivity.v;
        // The token is read at click time, and the same holder is handed to the
        // PaymentTransactionCallback for this request.
        entityHolder.getSdk().paymentUsingAlfamart(entityHolder.getSdk().readAuthenticationToken(), new PaymentTransactionCallback(entityHolder));
    }
}
