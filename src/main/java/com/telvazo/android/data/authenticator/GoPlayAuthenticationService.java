/*
 * Retrofit declarations for one refresh endpoint, whose relative path resolves against the
 * client's base URL. refreshToken returns a Call that the caller executes or enqueues, while
 * refreshTokenAsync is a suspend function returning the parsed body directly.
 */
package com.telvazo.android.data.authenticator;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.auth.token.GmRefreshTokenResponseSuperModel;
import com.telvazo.android.data.models.auth.token.GoplayRefreshTokenRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GoPlayAuthenticationService {
    @POST("goplay/identity/v1/account/auth/refresh")
    Call<GmRefreshTokenResponseSuperModel> refreshToken(@Body() GoplayRefreshTokenRequest requestBody);
    @POST(value = "goplay/identity/v1/account/auth/refresh")
    Object refreshTokenAsync(@Body() GoplayRefreshTokenRequest requestBody, Continuation<? super GmRefreshTokenResponseSuperModel> continuation);
}
