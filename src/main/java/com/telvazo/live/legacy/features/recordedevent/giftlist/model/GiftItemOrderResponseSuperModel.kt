/*
 * Wraps one gift order reply: the success flag, the order data or null, and an error string or
 * null.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GiftItemOrderResponseSuperModel(
    @SerializedName("success")
    val status: Boolean,

    @SerializedName("data")
    val data: GiftItemOrderResponseModel?,

    @SerializedName("errors")
    val error: String?
)
