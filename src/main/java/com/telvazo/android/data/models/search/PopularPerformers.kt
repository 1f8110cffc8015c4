/*
 * Gson model for a titled group of PerformersOption entries, read from the JSON keys "title" and
 * "performers"; both may be null.
 */
package com.telvazo.android.data.models.search

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PopularPerformers(
    @Expose
    @SerializedName("title")
    val title: String? = null,

    @Expose
    @SerializedName("performers")
    val performers: List<PerformersOption>?
)
