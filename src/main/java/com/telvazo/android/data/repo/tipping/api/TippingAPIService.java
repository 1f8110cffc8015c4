/*
 * Declares the gift-tipping endpoints as Retrofit coroutine calls. One posts a gift order request
 * and the other posts a payment confirmation to the pay path beneath it. Each returns the
 * deserialized response body to the calling coroutine.
 */
package com.telvazo.android.data.repo.tipping.api;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.tipping.PostOrderGiftRequest;
import com.telvazo.android.data.models.tipping.PostOrderGiftResponse;
import com.telvazo.android.data.models.tipping.PostPaymentConfirmRequest;
import com.telvazo.android.data.models.tipping.PostPaymentConfirmResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TippingAPIService {

    @POST("goplay/backend/v1/gift/order")
    Object postOrderGift(@Body PostOrderGiftRequest postOrderGiftreq, Continuation<? super PostOrderGiftResponse> continuation);

    @POST("goplay/backend/v1/gift/order/pay")
    Object postOrderGiftPay(@Body PostPaymentConfirmRequest postPaymentConfirmRequest, Continuation<? super PostPaymentConfirmResponse> continuation);
}
