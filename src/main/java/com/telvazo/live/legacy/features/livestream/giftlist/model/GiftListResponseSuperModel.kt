/*
 * Holds a Gson-parsed gift list reply, where JSON "success" maps to status and "errors" maps to a
 * nullable error string.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.model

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
