/*
 * Payment callback that receives either an error Throwable or a successful TransactionResponse.
 */
package app.support;

import com.midtrans.sdk.corekit.models.TransactionResponse;

public interface PaymentCallback4 extends ItemData {
    void onError(Throwable p0);

    void onSuccess(TransactionResponse p0);
}
