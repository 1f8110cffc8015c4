/*
 * Declares catalogue search as a suspend GET that sends the query text and an int page number and
 * resumes with a ContainerSuperModel.
 */
package com.telvazo.android.data.repo.search.api;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.main.container.ContainerSuperModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchAPIService {

    @GET("acmestream/backend/v1/search")
    Object searchCatalogue(@Query("query") String query, @Query("page") int page, Continuation<? super ContainerSuperModel> continuation);

}
