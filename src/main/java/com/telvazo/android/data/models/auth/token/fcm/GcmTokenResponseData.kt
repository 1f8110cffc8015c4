/*
 * Holds the message string Gson reads from a reply's data object.
 */
package com.telvazo.android.data.models.auth.token.fcm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GcmTokenResponseData(
    @SerializedName("message")
    val message: String
)
