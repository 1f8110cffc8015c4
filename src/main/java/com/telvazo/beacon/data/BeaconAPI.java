/*
 * Declares a Retrofit endpoint that POSTs an Events body to v2/users/events as a Kotlin suspend
 * function completing with Unit.
 */
package com.telvazo.beacon.data;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import com.telvazo.beacon.model.Events;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BeaconAPI {
    @POST("v2/users/events")
    Object postUsersEvent(@Body Events event, Continuation<? super Unit> $completion) throws HttpException, IOException;
}
