/*
 * Pairs a video id with a trailer string, both read by Gson from snake_case keys.
 */
package com.telvazo.live.legacy.features.recommendation.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Video (
    @SerializedName("bc_video_id")
    val bcVideoId: String,
    @SerializedName("trailer")
    val trailer: String
)
