/*
 * Gson maps the JSON response holding the genre list, a minimum under key min, and has_preference.
 */
package com.telvazo.android.data.models.foryou

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GenreDataWrapper(

    @SerializedName("genre")
    val genreList: List<GenreData>,

    @SerializedName("min")
    val minimumSelectable: Int,

    @SerializedName("has_preference")
    val hasPreference: Boolean
)
