/*
 * Gson-mapped score entry holding a user name, a correct-answer count and a time value.
 */
package com.telvazo.live.legacy.data.model.socket

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Score(
    @SerializedName("name") val userName: String,
    @SerializedName("correct") val correctAnswers: Int,
    @SerializedName("time") val time: Int,
)
