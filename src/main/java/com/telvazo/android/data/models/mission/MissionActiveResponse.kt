/*
 * Pairs the count read from the "active" key with the button data under "active_btn". Either one
 * stays null if its key is missing.
 */
package com.telvazo.android.data.models.mission

import androidx.annotation.Keep
import app.support.MissionActiveButton
import com.google.gson.annotations.SerializedName

@Keep
data class MissionActiveResponse(
    @SerializedName("active")
    val totalActiveMission: Long?,
    @SerializedName("active_btn")
    val missionActiveButton: MissionActiveButton?
)
