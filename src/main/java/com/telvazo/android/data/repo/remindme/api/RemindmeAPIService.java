/*
 * Declares endpoints that read, set and remove the reminder for one event, all at the same path.
 * Each returns the whole Retrofit Response, so an error status reaches the caller instead of being
 * thrown.
 */
package com.telvazo.android.data.repo.remindme.api;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.remindme.RemindMe;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RemindmeAPIService {

    /**
     * The leading slash resolves against the host root, dropping any path in the base URL.
     */
    @GET("/universe/v1/events/reminder/{event_id}")
    Object getRemindMeStatus(
            @Path("event_id") String event_id, Continuation<? super Response<RemindMe>> continuation);

    @POST("/universe/v1/events/reminder/{event_id}")
    Object remindMe(
            @Path("event_id") String event_id, Continuation<? super Response<RemindMe>> continuation);

    @DELETE("/universe/v1/events/reminder/{event_id}")
    Object unRemindMe(
            @Path("event_id") String event_id, Continuation<? super Response<RemindMe>> continuation);

}
