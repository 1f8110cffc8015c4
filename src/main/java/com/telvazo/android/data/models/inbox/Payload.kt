/*
 * Gson model of a message payload. imageUrl and actions may be null, and getCardType reads both to
 * choose the card type.
 */
package com.telvazo.android.data.models.inbox

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Payload(
    @SerializedName("handler")
    var handler: String,
    @SerializedName("deeplink")
    var deeplink: String,
    @SerializedName("image_url")
    var imageUrl: String?,
    @SerializedName("image_height")
    var imageHeight : Int,
    @SerializedName("image_width")
    var imageWidth : Int,
    @SerializedName("actions")
    var actions: List<Action>?
)
