/*
 * Forwards the outcome of a payment transaction to the owner's view. Failure and success first
 * store the response on the owner. An error passes only the throwable and leaves any response
 * stored earlier untouched.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

public final class MidtransCallback implements TransactionCallback {
    public final ItemValueHolder owner;

    public MidtransCallback(ItemValueHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Throwable error) {
        this.owner.view.showError(error);
    }

    @Override
    public final void onFailure(TransactionResponse response, String message) {
        ItemValueHolder holder = this.owner;
        holder.transactionResponse = response;
        holder.view.showFailure(response);
    }

    @Override
    public final void onSuccess(TransactionResponse response) {
        ItemValueHolder holder = this.owner;
        holder.transactionResponse = response;
        holder.view.showSuccess(response);
    }
}
