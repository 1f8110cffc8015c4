/*
 * Holds the payload of a promo code reply: a message, a numeric status and a duration, all read by
 * Gson.
 */
package com.telvazo.android.data.models.promo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostPromoCodeData(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("duration")
    val duration: Int
)
