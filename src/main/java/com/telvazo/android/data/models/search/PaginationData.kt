/*
 * Gson model for paging state, mapping JSON "page" to currentPage and "next_page" to a Boolean
 * flag alongside limit and total.
 */
package com.telvazo.android.data.models.search

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PaginationData(
    @SerializedName("page") val currentPage: Int,
    @SerializedName("next_page") val nextPage: Boolean,
    @SerializedName("limit") val limit: Int,
    @SerializedName("total") val total: Int
)
