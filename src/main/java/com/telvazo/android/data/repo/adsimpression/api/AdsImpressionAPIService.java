/*
 * Retrofit endpoint that posts an AVODImpressionBody to v2/ads/track and returns a Call, which the
 * caller runs to get the response model.
 */
package com.telvazo.android.data.repo.adsimpression.api;

import com.telvazo.android.data.models.details.AVODImpressionBody;
import com.telvazo.android.data.models.details.AVODImpressionResponseSuperModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdsImpressionAPIService {
    @POST("v2/ads/track")
    Call<AVODImpressionResponseSuperModel> postAVODImpression(@Body AVODImpressionBody body);
}
