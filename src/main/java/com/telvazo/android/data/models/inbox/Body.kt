/*
 * Gson model of a message body: title and message text, plus the Payload that carries images and
 * actions.
 */
package com.telvazo.android.data.models.inbox

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Body(
    @SerializedName("title")
    var title: String,
    @SerializedName("message")
    var message: String,
    @SerializedName("payload")
    var payload: Payload
)
