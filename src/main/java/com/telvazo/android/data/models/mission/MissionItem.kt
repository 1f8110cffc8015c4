/*
 * One mission entry read from JSON. Every field is nullable because any key may be missing. Only
 * desc and status are var, so callers can change the text or state of a parsed item in place. The
 * cta, icon, reward and expiry fields stay fixed once read.
 */
package com.telvazo.android.data.models.mission

import androidx.annotation.Keep
import com.telvazo.android.data.models.common.MissionItemCTA
import com.google.gson.annotations.SerializedName

@Keep
data class MissionItem(
    @SerializedName("copytext_button")
    val copytextButton: String?,
    @SerializedName("copytext_claimed")
    val copytextClaimed: String?,
    @SerializedName("cta")
    val cta: MissionItemCTA?,
    @SerializedName("desc")
    var desc: String?,
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("mission_expiry_date")
    val missionExpiryDate: String?,
    @SerializedName("render_type")
    val renderType: String?,
    @SerializedName("reward")
    val reward: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("mission_expiry_lapse")
    val missionExpiryLapse: String?
)
