/*
 * Retrofit callback for a TransactionResponse request that routes both outcomes to a
 * TransactionCallback. Network or processing failures go to ErrorCallbacks.deliverError, and each
 * received response, including non-2xx ones, goes to PaymentClient.handleResponse with the held
 * handler.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransactionResponseCallback3 implements Callback<TransactionResponse> {
    public final TransactionCallback callback;
    public final PaymentClient handler;

    public TransactionResponseCallback3(PaymentClient paymentClient, TransactionCallback transactionCallback) {
        this.handler = paymentClient;
        this.callback = transactionCallback;
    }

    @Override
    public void onFailure(Call<TransactionResponse> call, Throwable th) {
        ErrorCallbacks.deliverError(th, this.callback);
    }

    @Override
    public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
        PaymentClient.handleResponse(this.handler, response, this.callback);
    }
}
