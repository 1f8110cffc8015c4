/*
 * Holds the optional metadata found under an asset's "md" key, mapped by Gson using the JSON names
 * in the annotations. Every field is nullable, so a missing key leaves that field null. The JSON
 * "genre" array is read into genres.
 */
package com.telvazo.android.data.models.main.asset

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Md(
    @SerializedName("description")
    val description: String?,

    @SerializedName("videoID")
    val videoID: String?,

    @SerializedName("refID")
    val refID: String?,

    @SerializedName("schedule")
    val schedule: Long?,

    @SerializedName("duration")
    val duration: Long?,

    @SerializedName("distributor")
    val distributor: String?,

    @SerializedName("rating")
    val rating: String?,

    @SerializedName("genre")
    val genres: List<String>?,

    @SerializedName("production_year")
    val productionYear: String?,

    @SerializedName("synopsis")
    val synopsis: String?
)
