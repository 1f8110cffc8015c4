/*
 * Retrofit definition of the paged events list request. The trailing Continuation makes it a
 * suspending call that returns the raw Response with a SwipeupResponse body.
 */
package com.telvazo.live.legacy.features.swipe.repo.api;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.swipeup.SwipeupResponse;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SwipeupService {

    @GET("/universe/v2/events/list")
    Object getLiveStreamList(@Query("genres") String p0, @Query("performer") String p1, @Query("size") long p2, @Query("next") long p3, Continuation<? super Response<SwipeupResponse>> p4);
}
