/*
 * Forwards transaction results to a presenter. Success and failure store the response on the
 * presenter before notifying its view, while an error only passes the throwable on.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

public final class PaymentCallbackAdapter3 implements TransactionCallback {
    public final VfWrapper presenter;

    public PaymentCallbackAdapter3(VfWrapper goPayStatusPresenter) {
        this.presenter = goPayStatusPresenter;
    }

    @Override
    public final void onSuccess(TransactionResponse transactionResponse) {
        this.presenter.transactionResponse = transactionResponse;
        this.presenter.view.onPaymentSuccess(transactionResponse);
    }

    @Override
    public final void onFailure(TransactionResponse transactionResponse, String str) {
        this.presenter.transactionResponse = transactionResponse;
        this.presenter.view.onPaymentFailure(transactionResponse);
    }

    @Override
    public final void onError(Throwable th) {
        this.presenter.view.onPaymentError(th);
    }
}
