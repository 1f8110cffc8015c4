/*
 * Wraps the whole recommendation reply: the payload, a success flag, and an untyped error that
 * Gson fills with whatever JSON shape arrives.
 */
package com.telvazo.android.data.models.recommendationperformer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RecommendationPerformerResponse (

  @SerializedName("data"    ) val data    : Data?    = null,
  @SerializedName("success" ) val success : Boolean? = null,
  @SerializedName("error"   ) val error   : Any?     = null

)
