/*
 * Gson maps one genre JSON object, with its id, name, emoji and preference flag, onto this
 * immutable value.
 */
package com.telvazo.android.data.models.foryou

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GenreData(

    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("emoji")
    val emoji: String,

    @SerializedName("preference")
    val isPreference: Boolean
)
