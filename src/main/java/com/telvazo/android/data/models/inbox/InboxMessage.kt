/*
 * Gson model of one inbox entry. serviceType is an integer code that NotificationInboxResponse
 * filters on, and time holds the raw created_at string.
 */
package com.telvazo.android.data.models.inbox

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InboxMessage (
    @SerializedName("id")
    var id: String,
    @SerializedName("read")
    var read: Boolean,
    @SerializedName("service_type")
    var serviceType: Int,
    @SerializedName("body")
    var body: Body,
    @SerializedName("created_at")
    var time: String
)
