/*
 * Wraps one paged gift list response: the JSON "success" flag is exposed as status, the page comes
 * from "data", and "errors" may be null.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.model

import app.support.ApiError

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GiftListResponsePagedSuperModel(
    @SerializedName("success")
    val status: Boolean,
    @SerializedName("data")
    val data: GiftListPageModel,
    @SerializedName("errors")
    val error: ApiError?
)
