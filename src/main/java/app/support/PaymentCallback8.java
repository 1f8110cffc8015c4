/*
 * Forwards each Midtrans transaction outcome to the owner's callback. On success or failure it
 * first stores the response in owner.transactionResponse, so the owner holds the latest result
 * before its callback runs. An error Throwable is forwarded without touching the stored response.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

public final class PaymentCallback8 implements TransactionCallback {
   public final BmWrapper owner;

   public PaymentCallback8(BmWrapper bmWrapper) {
      this.owner = bmWrapper;
   }

   @Override
   public final void onError(Throwable th) {
      this.owner.callback.onError(th);
   }

   @Override
   public final void onFailure(TransactionResponse transactionResponse, String str) {
      // The message string is dropped; only the response reaches the owner's callback.
      this.owner.transactionResponse = transactionResponse;
      this.owner.callback.onFailure(transactionResponse);
   }

   @Override
   public final void onSuccess(TransactionResponse transactionResponse) {
      this.owner.transactionResponse = transactionResponse;
      this.owner.callback.onSuccess(transactionResponse);
   }
}
