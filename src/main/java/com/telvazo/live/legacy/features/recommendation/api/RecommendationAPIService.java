/*
 * Declares a Retrofit GET call for one page of recommendations, sending limit and page as query
 * parameters and returning the response through a coroutine continuation.
 */
package com.telvazo.live.legacy.features.recommendation.api;

import kotlin.coroutines.Continuation;
import com.telvazo.live.legacy.features.recommendation.model.RecommendationResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RecommendationAPIService {
    @GET("universe/v2/recommendation")
    Object getRecommendation(@Query("limit") int limit, @Query("page") int page, Continuation<? super RecommendationResponse> continuation);
}
