/*
 * Relays Midtrans transaction results to the presenter's view. Success and failure both store the
 * response on the presenter before showing it, while errors are shown without storing anything.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

public final class PaymentCallback9 implements TransactionCallback {
    public final BmWrapper presenter;

    public final void onSuccess(TransactionResponse response) {
        this.presenter.transactionResponse = response;
        this.presenter.view.showSuccess(response);
    }

    public final void onFailure(TransactionResponse response, String reason) {
        this.presenter.transactionResponse = response;
        // The failure reason string is not passed on to the view.
        this.presenter.view.showFailure(response);
    }

    public final void onError(Throwable error) {
        this.presenter.view.showError(error);
    }

    public PaymentCallback9(BmWrapper bmWrapper) {
        this.presenter = bmWrapper;
    }
}
