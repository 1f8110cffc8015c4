/*
 * Nested data of TokenRequest: an otp_token plus the otp string.
 */
package com.telvazo.android.data.models.auth.goid

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TokenOTPData(
    @SerializedName("otp_token")
    val otpToken: String,
    @SerializedName("otp")
    val otp: String
)
