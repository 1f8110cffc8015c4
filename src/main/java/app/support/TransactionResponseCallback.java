/*
 * A Retrofit callback tied to a PaymentClient and a TransactionCallback. A network failure goes to
 * SerialCodec.reportError with the callback. Any HTTP response, successful or not, goes to the
 * static PaymentClient.handleResponse with the repository and the callback.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that hands transaction results to a {@link TransactionCallback}.
 */
public final class TransactionResponseCallback implements Callback<TransactionResponse> {
    public final TransactionCallback callback;
    public final PaymentClient repository;

    public TransactionResponseCallback(PaymentClient repository, TransactionCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<TransactionResponse> call, Throwable t) {
        // getClass() throws NullPointerException if repository is null, which happens before the
        // error is reported.
        repository.getClass();
        SerialCodec.reportError(t, callback);
    }

    @Override
    public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
        PaymentClient.handleResponse(repository, response, callback);
    }
}
