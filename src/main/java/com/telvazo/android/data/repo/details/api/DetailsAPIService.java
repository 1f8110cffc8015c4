/*
 * Declares the Retrofit endpoints behind an asset's detail page. Similar assets and details by id
 * return Call objects, which the caller must enqueue or execute itself. Rental info and ads return
 * LiveData of ApiResponse, which needs a call adapter that produces that type. getAdsSuspend is
 * the Java form of a Kotlin suspend function, and its result arrives through the Continuation.
 */
package com.telvazo.android.data.repo.details.api;

import app.support.ApiResponse;
import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.details.AVODDetailSuperModel;
import com.telvazo.android.data.models.details.DetailSuperModel;
import com.telvazo.android.data.models.main.container.ContainerSuperModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface DetailsAPIService {
    @GET(value = "v3/similar/{id}")
    Call<ContainerSuperModel> getSimilarAssets(
            @Path(value = "id") String id
    );

    @GET(value = "v2/detail/{detailId}")
    Call<DetailSuperModel> getAssetDetails(
            @Path(value = "detailId") String detailId
    );

    /**
     * The content id travels in the x-content-uid header, not the path; the home service calls the
     * same endpoint without this header.
     */
    @GET(value = "v1/my_rental")
    LiveData<ApiResponse<ContainerSuperModel>> fetchRentalInfoWithUID(
            @Header(value = "x-content-uid") String contentUid
    );

    /**
     * getAds and getAdsSuspend send the same request with the watch type in x-ad-rule and differ
     * only in how the result is delivered.
     */
    @GET(value = "v1/ads")
    LiveData<ApiResponse<AVODDetailSuperModel>> getAds(
            @Header(value = "x-ad-rule") String watchType
    );

    @GET(value = "v1/ads")
    Object getAdsSuspend(
            @Header(value = "x-ad-rule") String watchType,
            Continuation<? super AVODDetailSuperModel> continuation
    );
}
