/*
 * Gson model for one performer entry: names, picture URL, counts, a live flag and the Cta read
 * from "cta".
 */
package com.telvazo.android.data.models.search

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Likes and followers are Long, so counts past the Int range still parse; isLive is false when the
 * class is built in Kotlin without it.
 */
@Keep
data class PerformersOption(
    @Expose
    @SerializedName("display_name")
    val displayName: String? = null,

    @Expose
    @SerializedName("username")
    val username: String? = null,

    @Expose
    @SerializedName("profile_picture_url")
    val profilePictureUrl: String? = null,

    @Expose
    @SerializedName("total_likes")
    val totalLikes: Long,

    @Expose
    @SerializedName("total_followers")
    val totalFollowers: Long,

    @Expose
    @SerializedName("cta")
    val cta: Cta,

    @Expose
    @SerializedName("is_live")
    val isLive: Boolean = false
)
