/*
 * Forwards Midtrans transaction outcomes to an EntityHolder's listener, first storing the response
 * on the holder for failure and success so it is set before the listener runs.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

public final class PaymentTransactionCallback implements TransactionCallback {
  public final EntityHolder owner;

  public PaymentTransactionCallback(EntityHolder holder) {
    owner = holder;
  }

  @Override
  public final void onError(Throwable error) {
    // Errors carry no response, so transactionResponse keeps whatever value it had before.
    owner.listener.onTransactionError(error);
  }

  @Override
  public final void onFailure(TransactionResponse response, String reason) {
    EntityHolder holder = owner;
    holder.transactionResponse = response;
    holder.listener.onTransactionFailure(response);
  }

  @Override
  public final void onSuccess(TransactionResponse response) {
    EntityHolder holder = owner;
    holder.transactionResponse = response;
    holder.listener.onTransactionSuccess(response);
  }
}
