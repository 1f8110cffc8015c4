/*
 * Parsed reply to an impression report, holding a message and an integer status.
 */
package com.telvazo.android.data.models.details

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AVODImpressionResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int
)
