/*
 * Carries a recommendation response's payload: the server time in two forms, the paging state and
 * the list of recommended performers.
 */
package com.telvazo.android.data.models.recommendationperformer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so a payload that lacks any key still parses.
 */
@Keep
data class Data (

  @SerializedName("server_time"      ) val serverTime     : String?                      = null,
  @SerializedName("server_time_unix" ) val serverTimeUnix : Int?                         = null,
  @SerializedName("pagination"       ) val pagination     : Pagination?                  = null,
  @SerializedName("recommendations"  ) val recommendations : List<RecommendationPerformer>? = null

)
