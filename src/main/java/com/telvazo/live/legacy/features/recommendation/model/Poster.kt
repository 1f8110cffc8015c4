/*
 * Carries one image in three aspect variants, each a string Gson reads from the same-named JSON
 * key.
 */
package com.telvazo.live.legacy.features.recommendation.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Poster (
    @SerializedName("landscape")
    val landscape: String,
    @SerializedName("square")
    val square: String,
    @SerializedName("portrait")
    val portrait: String
)
