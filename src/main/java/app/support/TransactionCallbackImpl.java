/*
 * Forwards Midtrans transaction outcomes to a payment presenter. On success or failure the
 * response is stored on the presenter before its view is told; errors go straight to the view.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

public final class TransactionCallbackImpl implements TransactionCallback {
    public final PaymentPresenter presenter;

    public TransactionCallbackImpl(PaymentPresenter paymentPresenter) {
        this.presenter = paymentPresenter;
    }

    @Override
    public final void onSuccess(TransactionResponse response) {
        // The presenter already holds the response by the time showSuccess runs.
        this.presenter.response = response;
        this.presenter.view.showSuccess(this.presenter.response);
    }

    @Override
    public final void onFailure(TransactionResponse response, String error) {
        this.presenter.response = response;
        this.presenter.view.showFailure(response);
    }

    @Override
    public final void onError(Throwable error) {
        // No response exists here, so presenter.response keeps whatever an earlier callback
        // stored.
        this.presenter.view.showError(error);
    }
}
