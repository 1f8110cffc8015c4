/*
 * Describes one genre option: title, icon, keyword and st strings, all nullable with null
 * defaults, plus a required Cta that holds its web and app links.
 */
package com.telvazo.android.data.models.search

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * cta has no default, so unlike the other fields it must be supplied whenever this class is built
 * in Kotlin.
 */
@Keep
data class GenresOption(
    @SerializedName("title")
    @Expose
    val title: String? = null,
    @SerializedName("icon")
    @Expose
    val icon: String? = null,
    @SerializedName("keyword")
    @Expose
    val keyword: String? = null,
    @SerializedName("st")
    @Expose
    val st: String? = null,
    @SerializedName("cta")
    @Expose
    val cta: Cta
)
