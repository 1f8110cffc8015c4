/*
 * Forwards Midtrans transaction results to a BmWrapper's listener, one listener call per outcome.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

public final class PaymentCallback7 implements TransactionCallback {

    public final BmWrapper payment;

    public PaymentCallback7(BmWrapper bmWrapper) {
        this.payment = bmWrapper;
    }

    /**
     * An error carries no response, so the wrapper's previous response stays in place.
     */
    @Override // com.midtrans.sdk.corekit.callback.TransactionCallback
    public void onError(Throwable th) {
        this.payment.listener.onError(th);
    }

    /**
     * The response is stored on the wrapper before the listener runs, so the listener can already
     * read it there; the message string is not passed on.
     */
    @Override // com.midtrans.sdk.corekit.callback.TransactionCallback
    public void onFailure(TransactionResponse transactionResponse, String str) {
        BmWrapper wrapper = this.payment;
        wrapper.response = transactionResponse;
        wrapper.listener.onFailure(transactionResponse);
    }

    @Override // com.midtrans.sdk.corekit.callback.TransactionCallback
    public void onSuccess(TransactionResponse transactionResponse) {
        BmWrapper wrapper = this.payment;
        wrapper.response = transactionResponse;
        wrapper.listener.onSuccess(transactionResponse);
    }
}
