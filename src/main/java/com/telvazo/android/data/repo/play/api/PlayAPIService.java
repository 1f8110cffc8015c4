package com.telvazo.android.data.repo.play.api;

import app.support.r80;

import com.telvazo.android.data.models.play.GetPlayResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PlayAPIService {

    /**
     * uid fills the {uid} path segment, which Retrofit URL-encodes by default.
     */
    @GET("acmestream/backend/v1/play/{uid}")
    Object getPlay(@Path("uid") String uid, r80<? super GetPlayResponse> continuation);

}
