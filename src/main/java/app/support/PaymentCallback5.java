/*
 * Callback pair for a payment transaction: a TransactionResponse on success or a Throwable on
 * failure.
 */
package app.support;

import com.midtrans.sdk.corekit.models.TransactionResponse;

public interface PaymentCallback5 extends ItemData {

    void onSuccess(TransactionResponse result);

    void onError(Throwable error);
}
