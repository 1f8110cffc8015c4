/*
 * Retrofit callback that turns a bank-BIN list response into exactly one call on the
 * BankBinsCallback: onError, onSuccess or onFailure.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.BankBinsCallback;
import com.midtrans.sdk.corekit.models.snap.BankBinsResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankBinsResponseCallback implements Callback<List<BankBinsResponse>> {
    public final PaymentClient repository;
    public final BankBinsCallback callback;

    public BankBinsResponseCallback(PaymentClient paymentClient, BankBinsCallback bankBinsCallback) {
        this.repository = paymentClient;
        this.callback = bankBinsCallback;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<List<BankBinsResponse>> call, Throwable th) {
        // Calling getClass() on a null repository throws NullPointerException; otherwise it has no
        // effect.
        this.repository.getClass();
        CallbackUtil.reportError(th, this.callback);
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<List<BankBinsResponse>> call, Response<List<BankBinsResponse>> response) {
        this.repository.getClass();
        List<BankBinsResponse> body = response.body();
        // The body is checked before the status code. A 200 with an empty list still reaches
        // onError, and onFailure is reached only when a non-empty body comes with a code other
        // than 200 or 201.
        if (body == null || body.isEmpty()) {
            this.callback.onError(new Throwable("Failed to retrieve response from server"));
        } else if (response.code() == 200 || response.code() == 201) {
            this.callback.onSuccess(new ArrayList(body));
        } else {
            this.callback.onFailure(response.message());
        }
    }
}
