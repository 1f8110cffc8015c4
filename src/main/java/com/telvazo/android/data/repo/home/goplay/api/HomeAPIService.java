/*
 * Fetches rentals and a tab's home feed as LiveData of Resource. This works only if the Retrofit
 * instance has a call adapter that produces that type.
 */
package com.telvazo.android.data.repo.home.goplay.api;

import app.support.Resource;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.main.container.ContainerSuperModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeAPIService {
    @GET("goplay/backend/v1/my_rental")
    LiveData<Resource<ContainerSuperModel>> fetchAllRentals();

    @GET("goplay/backend/v1/home")
    LiveData<Resource<ContainerSuperModel>> getTabFeed(@Query("tab") String tab);
}
