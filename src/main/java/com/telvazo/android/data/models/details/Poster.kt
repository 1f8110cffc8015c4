/*
 * Carries two optional image references for a media item, landscape and poster, and either may be
 * null.
 */
package com.telvazo.android.data.models.details

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Poster(
    @Expose @SerializedName("landscape") val landscape: String?,
    @Expose @SerializedName("poster") val poster: String?
)
