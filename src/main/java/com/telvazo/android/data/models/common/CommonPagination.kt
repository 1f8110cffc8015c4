/*
 * Paging details from a list reply: the current page, the page size limit, the total count, and
 * whether another page follows.
 */
package com.telvazo.android.data.models.common

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CommonPagination(
    @SerializedName("page")
    val page: Int,
    @SerializedName("next_page")
    val nextPage: Boolean,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("total")
    val total: Int
)
