/*
 * Holds the message text found under the reply's data key.
 */
package com.telvazo.android.data.models.token.fcm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GcmTokenResponseData(
    @SerializedName("message")
    val message : String
)
