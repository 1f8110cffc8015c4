/*
 * Gson serializes the application id, push token with its type, and device id under snake_case
 * JSON keys.
 */
package com.telvazo.android.data.models.auth.token.fcm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GcmTokenRequest(
    @SerializedName("application_id")
    val applicationId: String,
    @SerializedName("push_token")
    val pushToken: String,
    @SerializedName("push_token_type")
    val pushTokenType: String,
    @SerializedName("device_id")
    val deviceId: String,
)
