/*
 * Top-level response wrapper where the JSON "success" flag maps to status, data holds the gift
 * page, and the error list is nullable.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class GiftListResponsePagedSuperModel(

    @SerializedName("success")
    val status: Boolean,

    @SerializedName("data")
    val data: GiftListPageModel,

    @SerializedName("errors")
    val error: List<Errors>?

)
