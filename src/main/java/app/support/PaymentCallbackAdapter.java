/*
 * Forwards payment transaction results to a presenter's view. Failure and success first save the
 * response on the presenter and then show it. An error carries no response, so only the throwable
 * is shown, and the failure reason string is not used.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

public final class PaymentCallbackAdapter implements TransactionCallback {
    public final PaymentPresenter presenter;

    public PaymentCallbackAdapter(PaymentPresenter paymentPresenter) {
        this.presenter = paymentPresenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        this.presenter.view.showError(throwable);
    }

    @Override
    public final void onFailure(TransactionResponse response, String reason) {
        this.presenter.transactionResponse = response;
        this.presenter.view.showFailure(response);
    }

    @Override
    public final void onSuccess(TransactionResponse response) {
        this.presenter.transactionResponse = response;
        this.presenter.view.showSuccess(response);
    }
}
