/*
 * Holds a parsed push-token reply: a success flag and a nested object carrying the reply message.
 */
package com.telvazo.android.data.models.token.fcm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GcmTokenResponse(
    @SerializedName("data")
    val data : GcmTokenResponseData,
    @SerializedName("success")
    val success : Boolean
)
