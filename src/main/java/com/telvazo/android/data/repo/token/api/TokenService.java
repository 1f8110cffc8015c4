/*
 * Declares the token balance endpoints as Retrofit coroutine calls. Both wrap their bodies in
 * Response, so callers must check the HTTP status and error body themselves instead of catching an
 * exception.
 */
package com.telvazo.android.data.repo.token.api;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.token.TokenHistoriesSuperModel;
import com.telvazo.android.data.models.token.TokenResponseSuperModel;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TokenService {
    @GET("universe/token/v1/balance")
    Object getTokenBalance(Continuation<? super Response<TokenResponseSuperModel>> continuation);

    @GET("universe/token/v1/balance/{tokenChestId}/histories")
    Object getTokenBalanceHistories(@Path("tokenChestId") String tokenChestId, @Query("page") int page, @Query("limit") int limit, Continuation<? super Response<TokenHistoriesSuperModel>> continuation);
}
