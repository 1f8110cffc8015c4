/*
 * Describes one downloadable video as Gson maps it from JSON, with @SerializedName naming each
 * response key. The var fields can be changed after parsing. The expiry, progress and size fields
 * default to -1 when the object is built in Kotlin without them.
 */
package com.telvazo.android.data.models.download

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DownloadInfoModel(
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("playDuration")
    val playDuration: Long,
    @SerializedName("playDurationText")
    val playDurationText: String,
    @SerializedName("videoID")
    val videoID: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("isDownloadEnabled")
    val isDownloadEnabled: Boolean,
    @SerializedName("poster")
    val poster: Poster,
    @SerializedName("licenseDuration")
    val licenseDuration: Int,
    @SerializedName("licenseExpiry")
    var licenseExpiry: Long = -1,
    @SerializedName("playbackExpiry")
    var playbackExpiry: Long = -1,
    @SerializedName("access_type")
    var assetAccessType: String,
    @SerializedName("uid_series")
    val uidSeries: String?,
    @SerializedName("uid_season")
    val uidSeason: String?,
    var progress: Int = -1,
    var diskSize: Long = -1,
    var totalSize: Long = -1,
    var userId: String? = null
)
