/*
 * Body sent to place a gift order, giving the gift SKU, event ID, optional event type, message and
 * whether to hide the username.
 */
package com.telvazo.android.data.models.tipping

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostOrderGiftRequest(
    @SerializedName("gift_sku") val giftSku: String,
    @SerializedName("event_id") val eventId: String,
    @SerializedName("event_type") val eventType: String?,
    @SerializedName("hide_username") val shouldHideUsername: Boolean,
    @SerializedName("message") val message: String
)
