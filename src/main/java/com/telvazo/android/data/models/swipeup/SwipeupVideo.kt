/*
 * Holds a swipe-up video's trailer and bc_video_id strings, both nullable and null by default.
 */
package com.telvazo.android.data.models.swipeup

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SwipeupVideo(
    @SerializedName("trailer") val trailer: String? = null,
    @SerializedName("bc_video_id") val bcVideoId: String? = null
)
