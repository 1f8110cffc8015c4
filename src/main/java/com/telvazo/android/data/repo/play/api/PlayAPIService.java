/*
 * Declares one Retrofit suspend GET that puts the uid into the path and resumes with a
 * GetPlayResponse.
 */
package com.telvazo.android.data.repo.play.api;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.play.GetPlayResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PlayAPIService {

    @GET("acmestream/backend/v1/play/{uid}")
    Object getPlay(@Path("uid") String uid, Continuation<? super GetPlayResponse> continuation);

}
