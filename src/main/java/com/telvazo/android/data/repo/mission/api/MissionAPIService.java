/*
 * Declares suspend calls to claim a mission, read the active mission and page through the user's
 * missions.
 */
package com.telvazo.android.data.repo.mission.api;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.mission.MissionActiveResponse;
import com.telvazo.android.data.models.mission.MissionClaimPayload;
import com.telvazo.android.data.models.mission.MissionItem;
import com.telvazo.android.data.models.mission.MissionResponse;
import com.telvazo.android.data.models.universe.UniverseAPIResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MissionAPIService {
    /**
     * The claim and active-mission calls return Response, so error statuses arrive as values to
     * inspect.
     */
    @POST("universe/v1/mission/claim")
    Object claimMission(@Body MissionClaimPayload missionClaimPayload, Continuation<? super Response<UniverseAPIResponse<MissionItem>>> continuationCallback);

    @GET("universe/v1/mission/active")
    Object getActiveMission(Continuation<? super Response<UniverseAPIResponse<MissionActiveResponse>>> continuationCallback);

    /**
     * Because the parameters are boxed Integers, callers can pass null, and Retrofit then leaves
     * limit or page out of the query. The body type is not wrapped, so error statuses throw.
     */
    @GET("universe/v1/mission")
    Object getUserMissions(@Query("limit") Integer num, @Query("page") Integer num2, Continuation<? super UniverseAPIResponse<MissionResponse>> continuationCallback);
}
