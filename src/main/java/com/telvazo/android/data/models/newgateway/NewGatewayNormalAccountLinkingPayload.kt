/*
 * Account linking request body: linkToken is required, and linkOtp and register default to an
 * empty string and false when callers leave them out.
 */
package com.telvazo.android.data.models.newgateway

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewGatewayNormalAccountLinkingPayload(
    @SerializedName("link_token")
    val linkToken: String,

    @SerializedName("link_otp")
    val linkOtp: String = "",

    @SerializedName("register")
    val register: Boolean = false
)
