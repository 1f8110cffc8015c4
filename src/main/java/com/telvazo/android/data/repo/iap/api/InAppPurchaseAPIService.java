/*
 * Places an order by posting a request body in a suspend call. The response type is not wrapped in
 * Response, so a non-2xx status throws instead of being returned.
 */
package com.telvazo.android.data.repo.iap.api;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.iap.PostOrderPlaceRequest;
import com.telvazo.android.data.models.iap.PostOrderPlaceResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InAppPurchaseAPIService {
    @POST("goplay/backend/v1/order/place")
    Object postOrderPlace(@Body PostOrderPlaceRequest postOrderPlaceRequest, Continuation<? super PostOrderPlaceResponse> continuationCallback);
}
