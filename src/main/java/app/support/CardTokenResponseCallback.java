/*
 * Turns the Retrofit response of a card token request into calls on a CardTokenCallback. A body
 * with status code 200 succeeds, and any other body fails with its message. A missing body becomes
 * an error, and transport failures go to SerialCodec.reportError.
 */
package app.support;

import android.text.TextUtils;

import com.midtrans.sdk.corekit.callback.CardTokenCallback;
import com.midtrans.sdk.corekit.core.Logger;
import com.midtrans.sdk.corekit.models.TokenDetailsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CardTokenResponseCallback implements Callback<TokenDetailsResponse> {
    public final CardTokenService owner;
    public final CardTokenCallback callback;

    @Override
    public final void onResponse(Call<TokenDetailsResponse> call, Response<TokenDetailsResponse> response) {
        TokenDetailsResponse body = response.body();
        String fallbackMessage = "Failed to retrieve response from server";
        if (body != null) {
            // The code is trimmed and compared ignoring case, so " 200 " succeeds while "201" goes
            // to onFailure.
            if (body.getStatusCode().trim().equalsIgnoreCase("200")) {
                callback.onSuccess(body);
            } else {
                // An empty or null status message is replaced by the generic text.
                callback.onFailure(body,
                        !TextUtils.isEmpty(body.getStatusMessage()) ? body.getStatusMessage() : fallbackMessage);
            }
        } else {
            // Retrofit's body() is null for non-2xx HTTP replies, so those replies also end up
            // here as an error rather than a failure.
            callback.onError(new Throwable("Failed to retrieve response from server"));
            Logger.e(CardTokenService.TAG, "Failed to retrieve response from server");
        }
    }

    public CardTokenResponseCallback(CardTokenService owner, CardTokenCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<TokenDetailsResponse> call, Throwable t) {
        SerialCodec.reportError(t, callback);
    }
}
