/*
 * Request body that sends an OTP token, serialized by Gson under the key otp_token.
 */
package com.telvazo.android.data.models.auth.otp

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OTPRetryRequest(
    @SerializedName("otp_token")
    val errors: String
)
