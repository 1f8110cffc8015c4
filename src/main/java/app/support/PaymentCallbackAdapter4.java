package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

/**
 * Forwards Midtrans transaction callbacks to a TransactionHandler.
 * On success and failure: stores the transaction response and passes it on to the handler's view.
 * On error: passes the throwable to the handler's view.
 */
public final class PaymentCallbackAdapter4 implements TransactionCallback {
    
    public final TransactionHandler state;

    public PaymentCallbackAdapter4(TransactionHandler state) {
        this.state = state;
    }

    /**
     * transactionResponse is left unchanged, so it still holds any earlier response.
     */
    @Override
    public final void onError(Throwable error) {
        state.view.showError(error);
    }

    /**
     * The reason string is not forwarded; the view only receives the response.
     */
    @Override
    public final void onFailure(TransactionResponse response, String reason) {
        // Stored before the view is told, so the view sees the new response.
        state.transactionResponse = response;
        state.view.showFailure(response);
    }

    @Override
    public final void onSuccess(TransactionResponse response) {
        state.transactionResponse = response;
        state.view.showSuccess(response);
    }
}
