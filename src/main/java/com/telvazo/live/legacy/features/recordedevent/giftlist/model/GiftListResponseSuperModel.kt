/*
 * Gson-mapped envelope for the unpaged gift list: the "success" flag becomes status, and "errors"
 * may be null.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GiftListResponseSuperModel(
    @SerializedName("success")
    val status: Boolean,
    @SerializedName("data")
    val data: List<GiftListItemModel>,
    @SerializedName("errors")
    val error: String?
)
