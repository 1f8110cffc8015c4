/*
 * Holds the paging state sent with recommendations: whether another page follows, the total count,
 * the limit and the current page number.
 */
package com.telvazo.android.data.models.recommendationperformer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Pagination (

  @SerializedName("next_page" ) val nextPage : Boolean? = null,
  @SerializedName("total"     ) val total    : Int?     = null,
  @SerializedName("limit"     ) val limit    : Int?     = null,
  @SerializedName("page"      ) val page     : Int?     = null

)
