/*
 * Declares Retrofit GET endpoints for home-screen containers. getHomeFeed and getTabFeed share
 * v3/home, and the tab variant adds a tab query parameter, which Retrofit drops when null. Every
 * method except getHomeContainer returns LiveData of ApiResponse.
 */
package com.telvazo.android.data.repo.home.api;

import app.support.ApiResponse;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.main.container.ContainerSuperModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeAPIService {
    @GET(value = "v1/home")
    Call<ContainerSuperModel> getHomeContainer();

    @GET(value = "v3/home")
    LiveData<ApiResponse<ContainerSuperModel>> getHomeFeed();

    @GET(value = "v1/my_rental")
    LiveData<ApiResponse<ContainerSuperModel>> fetchAllRentals();

    @GET(value = "v3/home")
    LiveData<ApiResponse<ContainerSuperModel>> getTabFeed(@Query("tab") String tab);
}
