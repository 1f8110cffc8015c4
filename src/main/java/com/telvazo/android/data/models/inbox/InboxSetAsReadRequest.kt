/*
 * Request body that wraps a list of strings under the JSON key data.
 */
package com.telvazo.android.data.models.inbox

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InboxSetAsReadRequest (
    @SerializedName("data")
    var data: List<String>
)
