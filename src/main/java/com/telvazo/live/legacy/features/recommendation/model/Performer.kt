/*
 * Gson maps a performer JSON object. Several properties are named differently from their keys:
 * username fills userId, display_name fills userDisplayName and followed fills isFollow. Its cta
 * field uses the common CallToAction type, as Catalog's does.
 */
package com.telvazo.live.legacy.features.recommendation.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Performer(
    @SerializedName("display_name") val userDisplayName: String,
    @SerializedName("username") val userId: String,
    @SerializedName("profile_picture_url") val profilePicture: String,
    @SerializedName("total_likes") val totalLikes: Long,
    @SerializedName("total_follower") val totalFollower: Long,
    @SerializedName("cta") val cta: com.telvazo.android.data.models.common.CallToAction,
    @SerializedName("followed") val isFollow: Boolean,
    @SerializedName("followable") val isFollowable: Boolean,
)
