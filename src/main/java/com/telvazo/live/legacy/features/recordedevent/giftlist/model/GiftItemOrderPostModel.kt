/*
 * Holds the gift SKU, event id and type, a flag for hiding the user name, and a message, which
 * Gson writes under the snake_case keys named in each @SerializedName.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GiftItemOrderPostModel (
    @SerializedName("gift_sku")
    val giftSKU: String,

    @SerializedName("event_id")
    val eventId: String,

    @SerializedName("event_type")
    val eventType: String,

    @SerializedName("hide_username")
    val hideUserName: Boolean,

    @SerializedName("message")
    val userMessage: String
)
