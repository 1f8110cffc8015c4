/*
 * Adapts a Retrofit callback for a transaction request to a Midtrans TransactionCallback. Network
 * failures go to CallbackUtils.deliverError with the callback. Every HTTP response, including
 * error status codes, goes to PaymentClient.handleResponse together with the service instance.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransactionResponseCallback7 implements Callback<TransactionResponse> {
    public final TransactionCallback callback;
    public final PaymentClient transactionService;

    public TransactionResponseCallback7(PaymentClient transactionService, TransactionCallback callback) {
        this.transactionService = transactionService;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<TransactionResponse> call, Throwable error) {
        CallbackUtils.deliverError(error,
                this.callback);
    }

    @Override
    public final void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
        PaymentClient.handleResponse(this.transactionService, response,
                this.callback);
    }
}
