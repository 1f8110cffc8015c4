/*
 * Holds a share message that Gson maps from JSON: its id and the text under the "en" key.
 */
package com.telvazo.android.data.models.share

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShareMessage(

    @SerializedName("id")
    val shareMessageId: String,

    @SerializedName("en")
    val shareMessageEn: String
)
