/*
 * Describes one entry in GetPlayData's cue point list, read from JSON by Gson.
 */
package com.telvazo.android.data.models.play

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable lets instances pass through Java serialization; end time, next asset and auto play
 * are nullable, so JSON may omit them.
 */
@Keep
data class PlayCuePoint(
    @SerializedName("id") val id: Int,
    @SerializedName("cue_type") val cueType: String,
    @SerializedName("start_at") val startAt: Int,
    @SerializedName("title") val title: String,
    @SerializedName("end_at") val endAt: Int?,
    @SerializedName("next_asset_id") val nextAssetId: String?,
    @SerializedName("auto_play") val autoPlay: Int?
) : Serializable
