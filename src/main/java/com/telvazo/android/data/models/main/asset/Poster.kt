/*
 * Gson-parsed pair of poster strings, landscape and portrait, read from same-named JSON keys.
 */
package com.telvazo.android.data.models.main.asset

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Poster(

        @SerializedName("landscape")
        val landscape: String,

        @SerializedName("portrait")
        val portrait: String)
