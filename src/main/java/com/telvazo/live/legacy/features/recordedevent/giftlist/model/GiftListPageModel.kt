/*
 * Pairs pagination data with one page of gifts, taken from the "pagination" and "gifts" keys of a
 * gift list response.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GiftListPageModel(
    @SerializedName("pagination")
    val paginationData: PaginationData,
    @SerializedName("gifts")
    val gifts: List<GiftListItemModel>,
)
