/*
 * Suspend forms of the goplay detail and similar-asset endpoints. Each returns a Retrofit
 * Response, so callers can check the status before reading the body. DetailsAPIService exposes the
 * same paths as Call-returning methods.
 */
package com.telvazo.android.data.repo.details.firstmedia.api;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.details.DetailSuperModel;
import com.telvazo.android.data.models.main.container.ContainerSuperModel;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FirstMediaDetailsAPIService {

    @GET("goplay/backend/v1/detail/{detailId}")
    Object getAssetDetails(@Path("detailId") String detailId, Continuation<? super Response<DetailSuperModel>> continuation);

    @GET("goplay/backend/v1/similar/{id}")
    Object getSimilarAssets(@Path("id") String parentId, Continuation<? super Response<ContainerSuperModel>> continuation);
}
