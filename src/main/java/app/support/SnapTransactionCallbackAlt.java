/*
 * Adapts Midtrans core-kit transaction callbacks to an EntryHolder. On success or failure it
 * stores the TransactionResponse on the owner before notifying the owner's listener. Errors go
 * straight to the listener's error handler and leave the stored response unchanged.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

public final class SnapTransactionCallbackAlt implements TransactionCallback {
    public final EntryHolder owner;

    public SnapTransactionCallbackAlt(EntryHolder entryHolder) {
        this.owner = entryHolder;
    }

    @Override // com.midtrans.sdk.corekit.callback.TransactionCallback
    public final void onError(Throwable error) {
        this.owner.listener.onTransactionError(error);
    }

    @Override // com.midtrans.sdk.corekit.callback.TransactionCallback
    public final void onFailure(TransactionResponse transactionResponse, String reason) {
        // Stored before notifying, so the listener can read owner.transactionResponse; the reason
        // string is dropped.
        this.owner.transactionResponse = transactionResponse;
        this.owner.listener.onTransactionFailure(transactionResponse);
    }

    @Override // com.midtrans.sdk.corekit.callback.TransactionCallback
    public final void onSuccess(TransactionResponse transactionResponse) {
        this.owner.transactionResponse = transactionResponse;
        this.owner.listener.onTransactionSuccess(transactionResponse);
    }
}
