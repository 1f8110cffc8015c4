/*
 * Holds a video's two poster image strings; the JSON key portrait maps to the property named
 * poster.
 */
package com.telvazo.android.data.models.download

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Poster(
    @SerializedName("landscape") val landscape: String,
    @SerializedName("portrait") val poster: String
)
