/*
 * Body that serialises to one mission_id key, which may be null.
 */
package com.telvazo.android.data.models.mission

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MissionClaimPayload(
    @SerializedName("mission_id")
    val missionId: String?
)
