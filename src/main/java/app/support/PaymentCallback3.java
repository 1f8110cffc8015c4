/*
 * Payment callback with two outcomes: onSuccess gets the TransactionResponse, and onError gets the
 * Throwable.
 */
package app.support;

import com.midtrans.sdk.corekit.models.TransactionResponse;

public interface PaymentCallback3 extends ListenerBase {
    public void onError(Throwable th);

    public void onSuccess(TransactionResponse transactionResponse);
}
