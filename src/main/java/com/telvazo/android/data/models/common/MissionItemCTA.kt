/*
 * Call to action for a mission item: web and app links plus a target id and a type string read
 * from JSON.
 */
package com.telvazo.android.data.models.common

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MissionItemCTA(
    @SerializedName("weblink")
    val webLink: String,
    @SerializedName("applink")
    val appLink: String,
    @SerializedName("target_id")
    val targetID: String,
    @SerializedName("type")
    val type: String
)
