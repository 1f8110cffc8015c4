/*
 * Holds a leaderboard payload decoded by Gson, renaming its short JSON keys such as rid and
 * questions.
 */
package com.telvazo.live.legacy.data.model.socket

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LeaderboardData(
    @SerializedName("rid") val id: String,
    @SerializedName("caption") val caption: String,
    @SerializedName("title") val title: String,
    @SerializedName("questions") val questionCount: Int,
    @SerializedName("scores") val scores: List<Score>
)
