/*
 * Holds a recording's provider, video id and trailer, mapped from JSON keys through Gson's
 * SerializedName.
 */
package com.telvazo.android.data.models.explore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CatalogRecordingData(
    @SerializedName("provider") val provider: String,
    @SerializedName("bc_video_id") val videoId: String,
    @SerializedName("trailer") val trailer: String,
)
