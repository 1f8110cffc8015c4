/*
 * Describes one hotlink option: nullable title, keyword and st strings with null defaults, plus a
 * required Cta.
 */
package com.telvazo.android.data.models.search

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Has the same shape as GenresOption but with no icon field.
 */
@Keep
data class HotlinksOption(
    @SerializedName("title")
    @Expose
    val title: String? = null,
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
