/*
 * Reads and saves the user's genre preferences through one endpoint. GET returns the stored list
 * and POST sends a new list as the request body, which the configured converter serializes. Both
 * are suspend calls wrapped in Response.
 */
package com.telvazo.android.data.repo.foryou.api;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.foryou.GenreDataWrapper;
import com.telvazo.android.data.models.foryou.PostGenreList;
import com.telvazo.android.data.models.universe.UniverseAPIResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GenreRecommendationService {
    @GET("/universe/v1/user/genre")
    Object getGenrePreferenceList(Continuation<? super Response<UniverseAPIResponse<GenreDataWrapper>>> continuationCallback);

    @POST("/universe/v1/user/genre")
    Object postGenrePreferenceList(@Body PostGenreList postGenreList, Continuation<? super Response<UniverseAPIResponse<String>>> continuationCallback);
}
