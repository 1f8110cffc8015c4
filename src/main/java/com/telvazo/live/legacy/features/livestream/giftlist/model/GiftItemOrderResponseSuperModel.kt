/*
 * Wraps a gift order reply in a success flag, plus nullable order data and a nullable errors
 * string.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GiftItemOrderResponseSuperModel(
    @SerializedName("success") val status: Boolean,
    @SerializedName("data") val data: GiftItemOrderResponseModel?,
    @SerializedName("errors") val error: String?,
)
