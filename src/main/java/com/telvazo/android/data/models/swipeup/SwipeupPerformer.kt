/*
 * Gson model for the performer nested in an event: display name, username and picture URL,
 * follower and like counts, follow flags, and its own optional SwipeupCta.
 */
package com.telvazo.android.data.models.swipeup

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Counts are Long and flags Boolean, all nullable, so absent keys stay null rather than becoming
 * zero or false.
 */
@Keep
data class SwipeupPerformer(
    @SerializedName("cta")
    val cta: SwipeupCta? = null,

    @SerializedName("total_followers")
    val totalFollowers: Long? = null,

    @SerializedName("profile_picture_url")
    val profilePictureUrl: String? = null,

    @SerializedName("followable")
    val followable: Boolean? = null,

    @SerializedName("display_name")
    val displayName: String? = null,

    @SerializedName("total_likes")
    val totalLikes: Long? = null,

    @SerializedName("followed")
    val followed: Boolean? = null,

    @SerializedName("username")
    val username: String? = null,
)
