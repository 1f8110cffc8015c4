/*
 * Declares the token top-up endpoints as Retrofit coroutine calls: creating a payment order,
 * paying it, and listing plans one page at a time. These return bare bodies, unlike the Response
 * wrappers in TokenService, so for these suspend calls Retrofit raises an HttpException on a
 * non-2xx status.
 */
package com.telvazo.android.data.repo.topuptoken.api;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.topuptoken.TopUpTokenListResponsePagedSuperModel;
import com.telvazo.android.data.models.topuptoken.TopUpTokenOrderPostModel;
import com.telvazo.android.data.models.topuptoken.TopUpTokenOrderResponseSuperModel;
import com.telvazo.android.data.models.topuptoken.TopUpTokenPayPostModel;
import com.telvazo.android.data.models.topuptoken.TopUpTokenPayResponseSuperModel;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TokenListAPI {
    @POST("universe/v1/payment/order")
    Object createTokenOrder(@Body TopUpTokenOrderPostModel topUpTokenOrderPostModel, Continuation<? super TopUpTokenOrderResponseSuperModel> continuation);

    @POST("universe/v1/payment/pay")
    Object createTokenPay(@Body TopUpTokenPayPostModel topUpTokenPostModel, Continuation<? super TopUpTokenPayResponseSuperModel> continuation);

    @GET("universe/token/v1/plans")
    Object getTokenListUniverse(@Query("page") int page, @Query("limit") int limit, Continuation<? super TopUpTokenListResponsePagedSuperModel> continuation);
}
