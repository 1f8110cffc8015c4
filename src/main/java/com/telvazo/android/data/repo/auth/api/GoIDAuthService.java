/*
 * Retrofit endpoints for GoID authentication, each returning LiveData that emits an ApiResponse
 * when the request completes. Token issue and logout share the goid/token path and differ only by
 * HTTP method. Logout sends the client name, secret and authorization as headers and has no body.
 */
package com.telvazo.android.data.repo.auth.api;

import app.support.ApiResponse;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.auth.goid.LoginRequest;
import com.telvazo.android.data.models.auth.goid.LoginResponse;
import com.telvazo.android.data.models.auth.goid.TokenRequest;
import com.telvazo.android.data.models.auth.goid.TokenResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface GoIDAuthService {

    /**
     * Requests a GoID token.
     */
    @POST("goid/token")
    public LiveData<ApiResponse<TokenResponse>> getToken(@Body TokenRequest tokenRequest);

    /**
     * Implements the client call to perform /logout API
     */
    @DELETE("goid/token")
    public LiveData<ApiResponse<Void>> logout(@Header("X-ClientName") String clientName, @Header("X-ClientSecret") String clientSecret,
                              @Header("Authorization") String authorization);

    /**
     * Starts a login and yields the same LoginResponse type that the OTP retry endpoint returns.
     */
    @POST("goid/login/request")
    public LiveData<ApiResponse<LoginResponse>> doLoginRequest(@Body LoginRequest loginRequest);
}
