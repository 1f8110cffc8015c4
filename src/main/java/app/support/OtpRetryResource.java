/*
 * Network-only resource that resends a one-time password by posting the stored retry request
 * through the OTP service, which is built from the repository's OTP Retrofit client, and exposes
 * the login response as live data.
 */
package app.support;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.auth.goid.LoginResponse;
import com.telvazo.android.data.models.auth.otp.OTPRetryRequest;
import com.telvazo.android.data.network.NetworkOnlyResource;
import com.telvazo.android.data.repo.auth.api.OTPService;

public final class OtpRetryResource extends NetworkOnlyResource<LoginResponse> {
    public final RetrofitClients repository;
    public final OTPRetryRequest retryRequest;

    @Override
    public final LiveData<ApiResponse<LoginResponse>> createNetworkCall() {
        // Retrofit builds a new service proxy on each call.
        return this.repository.otpRetrofit.create(OTPService.class).doOTPRetry(this.retryRequest);
    }

    public OtpRetryResource(RetrofitClients repository, OTPRetryRequest retryRequest, AppExecutors executors) {
        // The executors go to the base class.
        super(executors);
        this.repository = repository;
        this.retryRequest = retryRequest;
    }
}
