/*
 * Describes one episode read from JSON: the uid key fills id, cta is a plain string here, and
 * badges are optional.
 */
package com.telvazo.android.data.models.details

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.main.asset.Badge

/**
 * contentDuration is a Long read from content_duration, kept apart from the string duration, and
 * it stays 0 when that key is absent.
 */
@Keep
data class Episodes(
    @Expose @SerializedName("uid")
    val id: String,
    @Expose @SerializedName("title")
    val title: String,
    @Expose @SerializedName("desc")
    val desc: String?,
    @Expose @SerializedName("poster")
    val poster: Poster?,
    @Expose @SerializedName("duration")
    val duration: String?,
    @Expose @SerializedName("cta")
    val cta: String,
    @Expose @SerializedName("isDownloadable")
    val isDownloadable: Boolean,
    @Expose @SerializedName("content_duration")
    val contentDuration: Long = 0,
    @Expose @SerializedName("badges")
    val badgeList: List<Badge>? = null
)
