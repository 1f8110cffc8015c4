/*
 * Holds one streamer's profile as Gson fills it from snake_case JSON keys: identity, like and
 * follower counts, follow and block flags, and share and report links.
 */
package com.telvazo.android.data.models.streamerprofile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep stops code shrinking from renaming the fields that Gson sets by reflection. Serializable
 * lets the whole object be stored or passed as one value. Gson does not check Kotlin nullability,
 * so a missing key can leave null in a non-null String.
 */
@Keep
data class StreamerProfileDetails(
      @SerializedName("display_name")
      val displayName : String,

      @SerializedName("username")
      val username : String,

      @SerializedName("profile_picture")
      val profilePicUrl : String,

      @SerializedName("total_likes")
      val totalLikes : Long,

      @SerializedName("about")
      val about : String,

      @SerializedName("follower_count")
      val followerCount : Long,

      @SerializedName("followed")
      val followed : Boolean,

      @SerializedName("followable")
      val isFollowable : Boolean,

      @SerializedName("share_url")
      val shareUrl : String,

      @SerializedName("user_guid")
      val userGuid : String,

      @SerializedName("blocked")
      val blocked : Boolean,

      @SerializedName("blockable")
      val blockable : Boolean,

      @SerializedName("report_url")
      val reportUrl : String,

      @SerializedName("self")
      val self : Boolean

) : Serializable
