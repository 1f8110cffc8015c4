/*
 * Declares three Retrofit calls on one reminder endpoint per event: POST sets the reminder, DELETE
 * clears it and GET reads it. Each call returns RemindMe as a Kotlin suspend function seen from
 * Java.
 */
package com.telvazo.android.data.repo.event;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.remindme.RemindMe;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RemindmeAPIService {
    /**
     * Retrofit URL-encodes the event id before placing it in the path segment.
     */
    @POST("/universe/v1/events/reminder/{event_id}")
    Object remindMe(@Path("event_id") String eventId, Continuation<? super Response<RemindMe>> continuationCallback);

    @DELETE("/universe/v1/events/reminder/{event_id}")
    Object unRemindMe(@Path("event_id") String eventId, Continuation<? super Response<RemindMe>> continuationCallback);

    @GET("/universe/v1/events/reminder/{event_id}")
    Object getRemindMeStatus(@Path("event_id") String eventId, Continuation<? super Response<RemindMe>> continuationCallback);
}
