/*
 * Builds the call that checks an OTP for a network-only resource. The base class receives the
 * executors, and createNetworkCall makes the call from the request stored at construction.
 */
package app.support;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.auth.goid.TokenRequest;
import com.telvazo.android.data.models.auth.goid.TokenResponse;
import com.telvazo.android.data.network.NetworkOnlyResource;
import com.telvazo.android.data.repo.auth.api.GoIDAuthService;

/** Checks a typed OTP: the code and its otp token go to goid/token, which answers with the tokens. */
public final class OtpVerifyResource extends NetworkOnlyResource<TokenResponse> {
    public final RetrofitClients retrofitClients;
    public final TokenRequest tokenRequest;

    public OtpVerifyResource(RetrofitClients retrofitClients, TokenRequest tokenRequest, AppExecutors appExecutors) {
        super(appExecutors);
        this.retrofitClients = retrofitClients;
        this.tokenRequest = tokenRequest;
    }

    @Override
    public final LiveData<ApiResponse<TokenResponse>> createNetworkCall() {
        // A new service proxy is built from the Retrofit client on each call. The response comes
        // back as LiveData and is not awaited here.
        return this.retrofitClients.goIdRetrofit.create(GoIDAuthService.class).getToken(this.tokenRequest);
    }
}
