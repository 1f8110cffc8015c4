/*
 * A Retrofit callback that passes a transaction request's outcome to a payment callback. Transport
 * failures go to the shared error notifier with the throwable. Every received response, successful
 * HTTP status or not, goes to the payment client's dispatch together with the presenter.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransactionResponseCallback8 implements Callback<TransactionResponse> {
    public final PaymentClient presenter;
    public final TransactionCallback callback;

    public TransactionResponseCallback8(PaymentClient presenter, TransactionCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<TransactionResponse> call, Throwable t) {
        this.presenter.getClass();
        // Only the throwable and the callback reach the notifier on failure.
        PaymentErrors.notifyFailure(t, this.callback);
    }

    @Override
    public final void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
        PaymentClient.dispatchResponse(this.presenter, response, this.callback);
    }
}
