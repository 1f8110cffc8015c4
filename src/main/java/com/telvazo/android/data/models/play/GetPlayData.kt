/*
 * Holds the playable item that Gson builds from a response's data object, pairing each Kotlin
 * property with the JSON key named in its SerializedName annotation.
 */
package com.telvazo.android.data.models.play

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from stripping or renaming members that Gson reads by reflection; the
 * series, season and cue point fields may be null.
 */
@Keep
data class GetPlayData(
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
    @SerializedName("uid_series")
    val uidSeries: String?,
    @SerializedName("uid_season")
    val uidSeason: String?,
    @SerializedName("cue_points")
    val cuePoints: List<PlayCuePoint>?
)
