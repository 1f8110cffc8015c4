/*
 * Gson maps a call-to-action JSON object onto this pair of web-link and app-link strings.
 */
package com.telvazo.live.legacy.features.recommendation.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CallToAction(
    @SerializedName("weblink") val weblink: String,
    @SerializedName("applink") val applink: String,
)
