/*
 * Forwards Midtrans transaction callbacks to BmWrapper's payment presenter. On success and failure
 * it first records the TransactionResponse on the wrapper.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

public final class PaymentCallback6 implements TransactionCallback {
    public final BmWrapper presenter;

    public PaymentCallback6(BmWrapper presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(TransactionResponse response) {
        // The response is stored before the presenter is told, so the presenter can read it from
        // the wrapper.
        this.presenter.transactionResponse = response;
        this.presenter.paymentPresenter.onPaymentSuccess(response);
    }

    @Override
    public final void onFailure(TransactionResponse response, String errorMessage) {
        this.presenter.transactionResponse = response;
        this.presenter.paymentPresenter.onPaymentFailure(response);
    }

    @Override
    public final void onError(Throwable error) {
        // An error carries no response, so the last stored transactionResponse is left as it was.
        this.presenter.paymentPresenter.onPaymentError(error);
    }
}
