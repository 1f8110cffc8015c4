/*
 * Declares a Retrofit endpoint that posts a mobile order create body; the Continuation parameter
 * and Object return are how a Kotlin suspend function appears to Java.
 */
package com.telvazo.android.data.repo.order.api;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.iap.PostMobileCreateBody;
import com.telvazo.android.data.models.iap.PostMobileCreateResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MobileOrderAPIService {
  @POST("goplay/backend/v1/order/mobile_create")
  Object postMobileOrderCreate(
      @Body PostMobileCreateBody body,
      Continuation<? super PostMobileCreateResponse> $completion);



}
