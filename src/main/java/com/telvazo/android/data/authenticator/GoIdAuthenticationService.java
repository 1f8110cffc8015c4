/*
 * Declares a Retrofit suspend call that POSTs a GmRefreshTokenRequest body to /goid/token and
 * returns the full Response, leaving status and body checks to the caller.
 */
package com.telvazo.android.data.authenticator;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.auth.token.GmRefreshTokenRequest;
import com.telvazo.android.data.models.auth.token.GmRefreshTokenResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GoIdAuthenticationService {
    @POST(value = "/goid/token")
    Object refreshToken(@Body() GmRefreshTokenRequest requestBody, Continuation<? super Response<GmRefreshTokenResponse>> continuation);
}
