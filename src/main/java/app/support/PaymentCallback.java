/*
 * Forwards Midtrans transaction results to a PaymentController. Success and failure store the
 * response on the controller and then show it in the controller's view.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

public final class PaymentCallback implements TransactionCallback {

    public final PaymentController handler;

    @Override
    public void onSuccess(TransactionResponse response) {
        handler.transactionResponse = response;
        handler.view.showSuccess(response);
    }

    @Override
    public void onFailure(TransactionResponse response, String message) {
        handler.transactionResponse = response;
        handler.view.showFailure(response);
    }

    /**
     * No response is stored on error, so the controller keeps its previous transactionResponse.
     */
    @Override
    public void onError(Throwable error) {
        handler.view.showError(error);
    }

    public PaymentCallback(PaymentController controller) {
        super();
        this.handler = controller;
    }
}
