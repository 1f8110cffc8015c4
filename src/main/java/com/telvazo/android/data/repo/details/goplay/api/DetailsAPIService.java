/*
 * Retrofit endpoints for goplay asset details, similar assets, rental info and ads, in three
 * calling styles: Call objects the caller runs, LiveData of ApiResponse, and a suspend function.
 * The rental lookup sends its id in the x-content-uid header.
 */
package com.telvazo.android.data.repo.details.goplay.api;

import kotlin.coroutines.Continuation;
import app.support.ApiResponse;
import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.details.AVODDetailSuperModel;
import com.telvazo.android.data.models.details.DetailSuperModel;
import com.telvazo.android.data.models.main.container.ContainerSuperModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface DetailsAPIService {
    /*
     *
     * Get Asset details from the detail/{detailId} API
     *
     */
    @GET("goplay/backend/v1/detail/{detailId}")
    public Call<DetailSuperModel> getAssetDetails(@Path("detailId") String detailId);

    /*
     *
     * Get similar assets from the similar/{id} API
     *
     */
    @GET("goplay/backend/v1/similar/{id}")
    public Call<ContainerSuperModel> getSimilarAssets(@Path("id") String parentId);

    /*
     *
     * Get My rental details from goplay/backend/v1/my_rental API
     * @headers : x-content-uid
     *
     */
    @GET("goplay/backend/v1/my_rental")
    public LiveData<ApiResponse<ContainerSuperModel>> fetchRentalInfoWithUID(@Header("x-content-uid") String pivUid);

    /**
     * LiveData form of the ads request; the rule travels in the x-ad-rule header, and
     * getAdsSuspend uses the same path and header.
     */
    @GET("v2/ads")
    LiveData<ApiResponse<AVODDetailSuperModel>> getAds(@Header("x-ad-rule") String rule);

    /**
     * Suspend form that returns the body directly, so an HTTP error status surfaces as an
     * exception instead of a response object.
     */
    @GET("v2/ads")
    Object getAdsSuspend(@Header("x-ad-rule") String rule, Continuation<? super AVODDetailSuperModel> continuation);
}
