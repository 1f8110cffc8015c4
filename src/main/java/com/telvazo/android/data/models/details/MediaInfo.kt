/*
 * Wraps an optional list of Info entries read from the JSON key info.
 */
package com.telvazo.android.data.models.details

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class MediaInfo(
    @Expose @SerializedName("info") var info: List<Info>? = null
)
