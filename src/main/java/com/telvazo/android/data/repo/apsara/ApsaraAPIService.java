/*
 * Retrofit suspend calls that fetch an ApsaraDetail by id, for a recorded live event or a VOD
 * item. The leading slash makes the live-event path resolve from the host root.
 */
package com.telvazo.android.data.repo.apsara;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.apsara.ApsaraDetail;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ApsaraAPIService {

    @GET("/universe/v1/play/live_event/{id}")
    Object getApsaraDetailRecordedEvent(@Path("id") String id, Continuation<? super Response<ApsaraDetail>> completion);

    @GET("universe/v1/play/vod/{id}")
    Object getApsaraDetailVOD(@Path("id") String id, Continuation<? super Response<ApsaraDetail>> completion);

}
