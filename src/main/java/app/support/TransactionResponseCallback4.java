/*
 * Passes the outcome of a Retrofit call for a TransactionResponse on to a payment
 * TransactionCallback. Any HTTP response, error codes included, goes to
 * PaymentClient.handleResponse together with the client. A network or processing failure goes to
 * SerialCodec.reportError.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for success and failure response
 */
public final class TransactionResponseCallback4 implements Callback<TransactionResponse> {
    public final TransactionCallback callback;
    public final PaymentClient manager;

    public TransactionResponseCallback4(PaymentClient manager, TransactionCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
        PaymentClient.handleResponse(manager, response, callback);
    }

    @Override
    public final void onFailure(Call<TransactionResponse> call, Throwable t) {
        // There is no response in this case, so only the Throwable is passed on.
        SerialCodec.reportError(t, callback);
    }
}
