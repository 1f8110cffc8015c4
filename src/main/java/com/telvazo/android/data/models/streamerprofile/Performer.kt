package com.telvazo.android.data.models.streamerprofile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.common.CallToAction

/**
 * Kept for Gson reflection. When Gson allocates it without the constructor, the followable default
 * does not apply and a missing key leaves the field null, which followable reads as true.
 */
@Keep
data class Performer(

    @SerializedName("display_name")
    val displayName: String,

    @SerializedName("username")
    val username: String,

    @SerializedName("profile_picture_url")
    val profilePictureUrl: String,

    @SerializedName("total_likes")
    val totalLikes: Long,

    @SerializedName("total_followers")
    val totalFollowers: Long,

    @SerializedName("is_live")
    val isLive: Boolean,

    @SerializedName("cta")
    val performerCta: CallToAction,

    @SerializedName("followed")
    val followed: Boolean,

    @SerializedName("followable")
    private val isFollowable: Boolean? = true
) {
    val followable: Boolean get() = isFollowable ?: true
}
