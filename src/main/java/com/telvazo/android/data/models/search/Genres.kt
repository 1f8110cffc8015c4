/*
 * Describes a genres section with an optional title and a list of options, where both the list and
 * each entry may be null.
 */
package com.telvazo.android.data.models.search

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Genres(
    @SerializedName("title")
    @Expose
    val title: String? = null,
    @SerializedName("options")
    @Expose
    val options: List<GenresOption?>?
)
