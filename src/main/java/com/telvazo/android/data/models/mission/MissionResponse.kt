/*
 * One page of missions with its page number, limit and summary. The nullable list is read from the
 * "mission" key but is exposed as missions.
 */
package com.telvazo.android.data.models.mission

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MissionResponse(
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("mission")
    val missions: List<MissionItem>?,
    @SerializedName("page")
    val page: Int?,
    @SerializedName("summary")
    val summary: Summary?
)
