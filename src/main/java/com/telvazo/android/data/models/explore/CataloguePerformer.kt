/*
 * Holds one performer entry from the explore catalogue as Gson maps it from JSON keys. It carries
 * like and follower counts, live and follow state, and a call to action.
 */
package com.telvazo.android.data.models.explore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.common.CallToAction

@Keep
data class CataloguePerformer(
    @SerializedName("display_name") val performerDisplayName: String,
    @SerializedName("username") val performerUserName: String,
    @SerializedName("profile_picture_url") val performerPictureUrl: String,
    @SerializedName("total_likes") val totalLikes: Long,
    @SerializedName("total_followers") val totalFollowers: Long,
    @SerializedName("cta") val cta: CallToAction,
    @SerializedName("is_live") val isLive: Boolean,
    // Gson skips the constructor, so a missing key leaves this null; followable reads it as true.
    @SerializedName("followable") private val isFollowable: Boolean? = true,
    @SerializedName("followed") val followed: Boolean
) {
    /**
     * Only an explicit false turns following off, and callers see a non-null flag while the
     * nullable backing field stays private.
     */
    val followable: Boolean get() = isFollowable ?: true
}
