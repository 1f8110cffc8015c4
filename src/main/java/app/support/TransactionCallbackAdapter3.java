/*
 * Forwards a payment transaction callback to a presenter's view. On success or failure it first
 * stores the response on the presenter and then notifies the view. On error only the view is told,
 * and the stored response keeps its earlier value.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

public final class TransactionCallbackAdapter3 implements TransactionCallback {

   public final TransactionPresenter owner;

    public TransactionCallbackAdapter3(TransactionPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public final void onError(Throwable th) {
        this.owner.view.onTransactionError(th);
    }

    @Override
    public final void onFailure(TransactionResponse transactionResponse, String str) {
        this.owner.transactionResponse = transactionResponse;
        this.owner.view.onTransactionFailure(transactionResponse);
    }

    @Override
    public final void onSuccess(TransactionResponse transactionResponse) {
        this.owner.transactionResponse = transactionResponse;
        this.owner.view.onTransactionSuccess(transactionResponse);
    }
}
