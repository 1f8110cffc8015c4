/*
 * Holds a call-to-action's web link and app link, both optional strings read from weblink and
 * applink.
 */
package com.telvazo.android.data.models.search

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also provides a no-argument constructor.
 */
@Keep
data class Cta(
    @Expose
    @SerializedName("weblink")
    val weblink: String? = null,
    @SerializedName("applink")
    @Expose
    val applink: String? = null
)
