/*
 * Declares two suspend GETs keyed by a performer's user id, one for profile details and one for
 * events. Both paths begin with a slash, so they resolve from the host root.
 */
package com.telvazo.android.data.repo.streamerprofile.api;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.streamerprofile.PerformerEventsSuperModel;
import com.telvazo.android.data.models.streamerprofile.StreamerProfileDetailsSuperModel;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StreamerProfileAPIService {

    @GET("/universe/v2/performer/profile/{userid}")
    Object getStreamerProfileDirect(@Path("userid") String userid, Continuation<? super StreamerProfileDetailsSuperModel> continuation);

    /**
     * limit and page are boxed Integers, so passing null leaves those parameters out.
     */
    @GET("/universe/v3/events/performer/{userid}")
    Object getStreamerEvents(@Path("userid") String userid, @Query("schedule") String schedule, @Query("limit") Integer limit, @Query("page") Integer page, Continuation<? super PerformerEventsSuperModel> continuation);

}
