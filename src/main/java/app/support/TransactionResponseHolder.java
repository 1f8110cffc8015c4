/*
 * Payment presenter that can be preloaded with a transaction response. The one-argument
 * constructor stores the response only when it is non-null and otherwise leaves the inherited
 * field as the base class set it.
 */
package app.support;

import com.midtrans.sdk.corekit.models.TransactionResponse;

public final class TransactionResponseHolder extends BasePaymentPresenter<ItemData> {
    public TransactionResponseHolder() {
    }

    public TransactionResponseHolder(final TransactionResponse transactionResponse) {
        if (transactionResponse != null) {
            this.transactionResponse = transactionResponse;
        }
    }
}
