/*
 * Gson-mapped paging metadata; the paging source asks for page + 1 only while next_page is true.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaginationData(
    @SerializedName("page")
    val page: Int,
    @SerializedName("next_page")
    val hasNextPage: Boolean,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("total")
    val total: Int
)
