/*
 * Declares the performer recommendation query as a suspend GET that turns all seven arguments into
 * query parameters. Retrofit omits a query parameter passed as null, so the String ones are
 * optional, while page and limit are primitives and are always sent.
 */
package com.telvazo.android.data.repo.recommendationperformer.api;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.recommendationperformer.RecommendationPerformerResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RecommendationPerformerService {

    @GET("universe/v1/recommendation/performer")
    Object getRecommendationPerformer(@Query("source") String source,
                                      @Query("page") long page,
                                      @Query("limit") int limit,
                                      @Query("sort") String sort,
                                      @Query("order") String order,
                                      @Query("cf") String cf,
                                      @Query("g") String g,
                                    Continuation<? super RecommendationPerformerResponse> continuation);

}
