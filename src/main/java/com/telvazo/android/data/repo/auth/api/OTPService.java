/*
 * Retrofit call that asks for a one-time password to be sent again; it wraps the result in
 * LiveData and types it as the LoginResponse used by the GoID login request.
 */
package com.telvazo.android.data.repo.auth.api;

import app.support.ApiResponse;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.auth.goid.LoginResponse;
import com.telvazo.android.data.models.auth.otp.OTPRetryRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OTPService {

    /**
     * Retrofit service for perform /otp/retry API call
     */
    @POST("v2/otp/retry")
    public LiveData<ApiResponse<LoginResponse>> doOTPRetry(@Body OTPRetryRequest otpRetryRequest);
}
