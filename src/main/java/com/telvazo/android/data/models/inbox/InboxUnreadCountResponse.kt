/*
 * Response envelope for the unread count: the count sits inside data, next to a success flag and
 * an errors list.
 */
package com.telvazo.android.data.models.inbox

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.auth.common.GojekError as Error

@Keep
data class InboxUnreadCountResponse(
    @SerializedName("data")
    var data: NotificationCountData,
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("errors")
    var errors: List<Error>
)
