/*
 * Declares two suspend calls for the explore screen. One fetches the filter list and the other
 * fetches a page of the home feed, narrowed by tab, common filters, genres and keywords.
 */
package com.telvazo.android.data.repo.explore.api;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.explore.ExplorePageWrapper;
import com.telvazo.android.data.models.explore.FilterObjectListWrapper;
import com.telvazo.android.data.models.universe.UniverseAPIResponse;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExploreService {
    /**
     * This relative path is added to the base URL's path. A path with a leading slash, like the
     * one below, resolves from the host root.
     */
    @GET("universe/v2/filters")
    Object getFilters(Continuation<? super Response<UniverseAPIResponse<FilterObjectListWrapper>>> continuationCallback);

    @GET("/universe/v3/home")
    Object getHomeV3(@Query("tab") String tab, @Query("cf") String commonFilters, @Query("g") String genres, @Query("kw") String labels, @Query("page") int page, @Query("limit") int limit, Continuation<? super UniverseAPIResponse<ExplorePageWrapper>> continuationCallback);
}
