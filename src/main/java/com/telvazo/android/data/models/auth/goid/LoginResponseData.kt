/*
 * Payload inside LoginResponse: a message, an otp_token, two integer OTP values and a nested
 * NextState, each filled by Gson from its annotated key.
 */
package com.telvazo.android.data.models.auth.goid

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoginResponseData(
    @SerializedName("message")
    val message: String,
    @SerializedName("otp_token")
    val otpToken: String,
    @SerializedName("otp_expires_in")
    val otpExpiresIn: Int,
    @SerializedName("otp_length")
    val otpLength: Int,
    @SerializedName("next_state")
    val nextState: NextState
)
