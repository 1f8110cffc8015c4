/*
 * Forwards payment transaction results to the owning PaymentSession's listener. Success and
 * failure first store the response on the session. Errors pass only the throwable on and leave the
 * stored response as it was.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

public final class TransactionCallbackAdapter implements TransactionCallback {
    public final PaymentSession owner;

    public TransactionCallbackAdapter(PaymentSession owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(TransactionResponse response, String statusMessage) {
        // Stored before notifying, so the response is already set on the session when the listener
        // runs.
        owner.transactionResponse = response;
        owner.listener.onPaymentFailed(response);
    }

    @Override
    public final void onSuccess(TransactionResponse response) {
        owner.transactionResponse = response;
        owner.listener.onPaymentSuccess(response);
    }

    @Override
    public final void onError(Throwable throwable) {
        owner.listener.showError(throwable);
    }
}
