/*
 * Models the detail payload of one media item for Gson, binding each property to its JSON key, so
 * contentDuration reads content_duration and badgeList reads badges.
 */
package com.telvazo.android.data.models.details

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.main.asset.Badge

@Keep
data class MediaDetail(
    @Expose @SerializedName("uid") val uid: String,
    @Expose @SerializedName("title") val title: String,
    @Expose @SerializedName("genre") val genre: List<String>?,
    @Expose @SerializedName("rating") val rating: String?,
    @Expose @SerializedName("duration") val duration: String = "",
    @Expose @SerializedName("content_duration") val contentDuration: Long = 0,
    @Expose @SerializedName("trailer") val trailer: String?,
    @Expose @SerializedName("trailer_provider") val trailerProvider: String?,
    @Expose @SerializedName("productionYear") val productionYear: Int,
    @Expose @SerializedName("isDownloadable") val isDownloadable: Boolean,
    @Expose @SerializedName("unwatchedValidity") val unwatchedValidity: Int,
    @Expose @SerializedName("watchedValidity") val watchedValidity: Int,
    @Expose @SerializedName("licenseDuration") val licenseDuration: Int,
    @Expose @SerializedName("poster") val poster: Poster?,
    @Expose @SerializedName("badges") val badgeList: List<Badge>? = null,
    @Expose @SerializedName("rental") val rental: Rental? = null,
)
