/*
 * Envelope for the impression reply: the JSON data key maps to impressionResponse, alongside a
 * success flag.
 */
package com.telvazo.android.data.models.details

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AVODImpressionResponseSuperModel(
    @SerializedName("data")
    val impressionResponse: AVODImpressionResponse,
    @SerializedName("success")
    val success: Boolean
)
