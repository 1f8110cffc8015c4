package com.telvazo.android.data.repo.partner;

import app.support.r80;

import com.telvazo.android.data.models.partner.ConnectRequest;
import com.telvazo.android.data.models.partner.ConnectResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConnectService {

    @POST("v1/connect")
    Object connect(@Body ConnectRequest.FirstMediaGetToken request, r80<? super ConnectResponse> continuation);

    @POST("v1/connect")
    Object connect(@Body ConnectRequest.FirstMediaRefreshToken request, r80<? super ConnectResponse> continuation);

}
