/*
 * Declares promo redemption as a suspend POST that sends a PostPromoCodeRequest as the request
 * body and resumes with a PostPromoCodeResponse.
 */
package com.telvazo.android.data.repo.promo.api;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.promo.PostPromoCodeRequest;
import com.telvazo.android.data.models.promo.PostPromoCodeResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PromoAPIService {

    @POST("acmestream/backend/v1/promo/redeem")
    Object postPromoRedeem(@Body PostPromoCodeRequest body, Continuation<? super PostPromoCodeResponse> continuation);

}
