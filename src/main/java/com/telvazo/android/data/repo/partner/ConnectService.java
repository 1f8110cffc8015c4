/*
 * Declares a Retrofit suspend POST to the connect endpoint. Its two overloads share one path and
 * are told apart only by the request body type, chosen at compile time.
 */
package com.telvazo.android.data.repo.partner;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.partner.ConnectRequest;
import com.telvazo.android.data.models.partner.ConnectResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConnectService {

    @POST("v1/connect")
    Object connect(@Body ConnectRequest.FirstMediaGetToken request, Continuation<? super ConnectResponse> continuation);

    @POST("v1/connect")
    Object connect(@Body ConnectRequest.FirstMediaRefreshToken request, Continuation<? super ConnectResponse> continuation);

}
