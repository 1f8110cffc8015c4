/*
 * Bridges a Retrofit transaction call to the payment SDK's TransactionCallback. Network failures
 * go to TransactionErrors.deliverFailure, and any HTTP response, successful or not, goes with the
 * callback to a static PaymentClient handler.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransactionCallbackAdapter2 implements Callback<TransactionResponse> {
    /**
     * Passed to the static handler as its first argument rather than called directly.
     */
    public final PaymentClient presenter;
    public final TransactionCallback callback;

    public TransactionCallbackAdapter2(PaymentClient paymentClient, TransactionCallback transactionCallback) {
        this.presenter = paymentClient;
        this.callback = transactionCallback;
    }

    @Override
    public void onFailure(Call<TransactionResponse> call, Throwable error) {
        TransactionErrors.deliverFailure(error, this.callback);
    }

    @Override
    public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
        PaymentClient.handleResponse(presenter, response, callback);
    }
}
