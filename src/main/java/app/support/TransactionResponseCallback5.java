/*
 * Retrofit callback for a transaction request. Network or conversion failures go to
 * CallbackUtil.reportError. Every HTTP response, whatever its status, goes to
 * PaymentClient.handleResponse, and both paths use the same TransactionCallback.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransactionResponseCallback5 implements Callback<TransactionResponse> {
    public final TransactionCallback callback;
    public final PaymentClient handler;

    public TransactionResponseCallback5(PaymentClient paymentClient, TransactionCallback transactionCallback) {
        this.handler = paymentClient;
        this.callback = transactionCallback;
    }

    @Override
    public final void onFailure(Call<TransactionResponse> call, Throwable throwable) {
        CallbackUtil.reportError(throwable, this.callback);
    }

    @Override
    public final void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
        // Retrofit also calls onResponse for error statuses, so handleResponse receives those too.
        PaymentClient.handleResponse(this.handler, response, this.callback);
    }
}
