/*
 * Gson model for one search entry, pairing a "keyword" and the raw "st" string with the Cta object
 * found under "cta".
 */
package com.telvazo.android.data.models.search

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class MostSearchOption(
    @Expose
    @SerializedName("keyword")
    val keyword: String? = null,

    @Expose
    @SerializedName("st")
    val st: String? = null,

    @Expose
    @SerializedName("cta")
    val cta: Cta
)
