/*
 * Describes one explore filter parsed by Gson, pairing an id and display title with a key and
 * value string.
 */
package com.telvazo.android.data.models.explore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FilterObject(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: String
)
