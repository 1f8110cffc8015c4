/*
 * Adapts a Retrofit callback for a transaction request to a payment TransactionCallback. Transport
 * failures go to CallbackUtil.reportError, and every received response goes to
 * PaymentClient.handleResponse along with the stored handler.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransactionResponseCallback2 implements Callback<TransactionResponse> {
	public final PaymentClient paymentHandler;
	public final TransactionCallback callback;
	public TransactionResponseCallback2(PaymentClient paymentHandler,TransactionCallback callback) {
		this.paymentHandler = paymentHandler;
		this.callback = callback;
	}
	@Override
	public final void onFailure(Call<TransactionResponse> call,Throwable t) {
		CallbackUtil.reportError(t,callback);
	}
	@Override
	public final void onResponse(Call<TransactionResponse> call,Response<TransactionResponse> response) {
		// Retrofit calls onResponse for any HTTP status, so error statuses also reach
		// handleResponse rather than onFailure.
		PaymentClient.handleResponse(paymentHandler,response,callback);
	}
}
