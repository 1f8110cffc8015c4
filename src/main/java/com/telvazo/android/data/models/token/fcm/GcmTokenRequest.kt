/*
 * Holds the body Gson serializes to register a device's push token, sending each property under
 * its @SerializedName key.
 */
package com.telvazo.android.data.models.token.fcm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GcmTokenRequest(
    @SerializedName("application_id")
    val applicationId : String,
    @SerializedName("push_token")
    val pushToken : String,
    @SerializedName("push_token_type")
    val pushTokenType : String,
    @SerializedName("device_id")
    val deviceId: String
)
