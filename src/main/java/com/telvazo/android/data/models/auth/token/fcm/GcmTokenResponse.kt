/*
 * Gson maps the reply's success flag and nested data object, which holds a message.
 */
package com.telvazo.android.data.models.auth.token.fcm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GcmTokenResponse(
    @SerializedName("data")
    val data: GcmTokenResponseData,
    @SerializedName("success")
    val success: Boolean
)
