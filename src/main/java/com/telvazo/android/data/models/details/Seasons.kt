/*
 * Summarises one season with its id, title and episode count, and the JSON key uid is read into
 * id.
 */
package com.telvazo.android.data.models.details

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Seasons(
    @Expose @SerializedName("uid") val id: String,
    @Expose @SerializedName("title") val title: String,
    @Expose @SerializedName("episodes_count") val episodesCount: Int
)
