/*
 * Holds Gson-parsed paging metadata, where JSON "next_page" is read as a Boolean flag rather than
 * a page number.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.model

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
