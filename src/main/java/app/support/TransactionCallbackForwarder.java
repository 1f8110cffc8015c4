/*
 * Passes payment transaction outcomes on to a presenter's view. Failures and successes first store
 * the response on the presenter, while errors pass on only the throwable.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

public final class TransactionCallbackForwarder implements TransactionCallback {
    public final PaymentPresenter owner;

    public TransactionCallbackForwarder(PaymentPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public final void onError(Throwable th) {
        this.owner.view.onTransactionError(th);
    }

    @Override
    public final void onFailure(TransactionResponse transactionResponse, String str) {
        PaymentPresenter presenter = this.owner;
        // The response is stored before the view is notified, so the view can read it from the
        // presenter during the callback.
        presenter.response = transactionResponse;
        presenter.view.onTransactionFailure(transactionResponse);
    }

    @Override
    public final void onSuccess(TransactionResponse transactionResponse) {
        PaymentPresenter presenter = this.owner;
        presenter.response = transactionResponse;
        presenter.view.onTransactionSuccess(transactionResponse);
    }
}
