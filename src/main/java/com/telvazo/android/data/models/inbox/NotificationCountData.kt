/*
 * Inner data object holding only the count integer.
 */
package com.telvazo.android.data.models.inbox

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationCountData(
    @SerializedName("count")
    var count: Int
)
