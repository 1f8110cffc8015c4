/*
 * Forwards the payment SDK's transaction callbacks to the handler of a payment session. Success
 * and failure first store the response on the session and then notify the handler. An error only
 * forwards the throwable and leaves the stored response as it was.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

public final class PaymentCallback2 implements TransactionCallback {
    public final PaymentSession session;

    @Override // com.midtrans.sdk.corekit.callback.TransactionCallback
    public final void onError(Throwable th) {
        this.session.handler.handleError(th);
    }

    @Override // com.midtrans.sdk.corekit.callback.TransactionCallback
    public final void onFailure(TransactionResponse transactionResponse, String str) {
        PaymentSession paymentSession = this.session;
        // Stored before the handler runs, so the handler can read it from the session.
        paymentSession.response = transactionResponse;
        paymentSession.handler.handleFailure(transactionResponse);
    }

    @Override // com.midtrans.sdk.corekit.callback.TransactionCallback
    public final void onSuccess(TransactionResponse transactionResponse) {
        PaymentSession paymentSession = this.session;
        paymentSession.response = transactionResponse;
        paymentSession.handler.handleSuccess(transactionResponse);
    }

    public PaymentCallback2(PaymentSession paymentSession) {
        this.session = paymentSession;
    }
}
