/*
 * Gson maps the paging data of a catalog list: the page number, the page size limit, the total
 * count, and whether a next page exists.
 */
package com.telvazo.live.legacy.features.recommendation.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CatalogPagination(
    @SerializedName("page") val page: Int,
    @SerializedName("next_page") val nextPage: Boolean,
    @SerializedName("limit") val limit: Int,
    @SerializedName("total") val total: Int,
)
