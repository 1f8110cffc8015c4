/*
 * Relays a payment SDK's transaction callbacks to the listener held by a ValueWrapper. On failure
 * and success it first stores the transaction response on that wrapper, then notifies the
 * listener.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

public final class PaymentCallbackAdapter2 implements TransactionCallback {
    public final ValueWrapper presenter;

    @Override
    public final void onError(Throwable throwable) {
        presenter.listener.onError(throwable);
    }

    @Override
    public final void onFailure(TransactionResponse transactionResponse, String str) {
        this.presenter.transactionResponse = transactionResponse;
        this.presenter.listener.onFailure(transactionResponse);
    }

    @Override
    public final void onSuccess(TransactionResponse transactionResponse) {
        this.presenter.transactionResponse = transactionResponse;
        this.presenter.listener.onSuccess(transactionResponse);
    }

    public PaymentCallbackAdapter2(ValueWrapper valueWrapper) {
        presenter = valueWrapper;
    }
}
