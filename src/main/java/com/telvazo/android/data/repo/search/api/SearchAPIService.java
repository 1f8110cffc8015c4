package com.telvazo.android.data.repo.search.api;

import app.support.r80;

import com.telvazo.android.data.models.main.container.ContainerSuperModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchAPIService {

    /**
     * Each call fetches one page of results for query; page selects which one.
     */
    @GET("acmestream/backend/v1/search")
    Object searchCatalogue(@Query("query") String query, @Query("page") int page, r80<? super ContainerSuperModel> continuation);

}
