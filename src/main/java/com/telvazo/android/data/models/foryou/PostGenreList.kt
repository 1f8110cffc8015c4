/*
 * Gson serializes a list of genre ids under the key genres.
 */
package com.telvazo.android.data.models.foryou

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PostGenreList(

    @SerializedName("genres")
    val genres: List<Int>
)
