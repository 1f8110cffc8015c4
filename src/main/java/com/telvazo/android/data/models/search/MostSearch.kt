/*
 * Gson model for a titled group of search entries, read from the JSON keys "title" and "options".
 */
package com.telvazo.android.data.models.search

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class MostSearch(
    @Expose
    @SerializedName("title")
    val title: String? = null,

    @Expose
    @SerializedName("options")
    val options: List<MostSearchOption>?
)
