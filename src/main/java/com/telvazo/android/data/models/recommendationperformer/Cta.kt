/*
 * Holds the two optional link strings Gson maps from a performer's cta object.
 */
package com.telvazo.android.data.models.recommendationperformer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Cta (

  @SerializedName("applink" ) val applink : String? = null,
  @SerializedName("weblink" ) val weblink : String? = null

)
