/*
 * Holds the title and subtitle text that Gson reads from a JSON object.
 */
package com.telvazo.android.data.models.token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TextPlaceholder(
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String,
)
