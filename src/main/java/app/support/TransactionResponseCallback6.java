/*
 * Connects a Retrofit call for a TransactionResponse to the payment SDK's TransactionCallback.
 * Retrofit failures, such as network errors, go to SerialCodec.reportError. Every received
 * response, including error status codes, goes to PaymentClient.handleResponse along with the
 * client.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransactionResponseCallback6 implements Callback<TransactionResponse> {
    public final TransactionCallback callback;
    public final PaymentClient client;

    public TransactionResponseCallback6(PaymentClient client, TransactionCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<TransactionResponse> call, Throwable error) {
        SerialCodec.reportError(error, this.callback);
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
        PaymentClient.handleResponse(this.client, response, this.callback);
    }
}
