/*
 * Network resource whose call is a login request sent through the GoID Retrofit instance. The
 * executors go to the parent class. The Retrofit clients and the request are kept to build the
 * call each time it is asked for.
 */
package app.support;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.auth.goid.LoginRequest;
import com.telvazo.android.data.models.auth.goid.LoginResponse;
import com.telvazo.android.data.network.NetworkOnlyResource;
import com.telvazo.android.data.repo.auth.api.GoIDAuthService;

public final class LoginNetworkResource extends NetworkOnlyResource<LoginResponse> {

    public final RetrofitClients retrofitClients;

    public final LoginRequest loginRequest;

    public LoginNetworkResource(RetrofitClients retrofitClients, LoginRequest loginRequest, AppExecutors appExecutors) {
        super(appExecutors);
        this.retrofitClients = retrofitClients;
        this.loginRequest = loginRequest;
    }

    @Override
    public final LiveData<ApiResponse<LoginResponse>> createNetworkCall() {
        // Each createNetworkCall() builds a new GoIDAuthService from the Retrofit instance and sends the
        // same loginRequest given at construction.
        return this.retrofitClients.goIdRetrofit.create(GoIDAuthService.class).doLoginRequest(this.loginRequest);
    }
}
