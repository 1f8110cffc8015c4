/*
 * Wraps a recommendation reply: JSON "success" fills status, while data and error are nullable, so
 * either may be absent.
 */
package com.telvazo.live.legacy.features.recommendation.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class RecommendationResponse (
    @SerializedName("success")
    val status: Boolean,
    @SerializedName("data")
    val data: Recommendation?,
    @SerializedName("error")
    val error: List<Errors>?
)
