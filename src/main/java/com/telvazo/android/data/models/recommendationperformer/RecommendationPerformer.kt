/*
 * Describes one recommended performer as Gson reads it from the recommendations list: name and
 * profile text, follower and like counts, live and follow state, and its cta links.
 */
package com.telvazo.android.data.models.recommendationperformer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Since isLive has no default, Gson builds this class without running its constructor, so the
 * defaults shown never apply and a missing is_live reads as false.
 */
@Keep
data class RecommendationPerformer (

  @SerializedName("cta"                 ) val cta                : Cta?     = null,
  @SerializedName("total_followers"     ) val totalFollowers     : Int?     = null,
  @SerializedName("profile_picture_url" ) val profilePictureUrl  : String?  = null,
  @SerializedName("is_live"             ) val isLive             : Boolean,
  @SerializedName("followable"          ) val followable         : Boolean? = null,
  @SerializedName("about"               ) val about              : String?  = null,
  @SerializedName("label"               ) val label              : String?  = null,
  @SerializedName("display_name"        ) val displayName        : String?  = null,
  @SerializedName("total_likes"         ) val totalLikes         : Long?    = null,
  @SerializedName("followed"            ) val followed           : Boolean? = null,
  @SerializedName("username"            ) val username           : String?  = null

)
