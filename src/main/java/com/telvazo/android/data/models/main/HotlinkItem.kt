/*
 * Gson maps one hotlink entry from the JSON keys title, cta and layout into String properties.
 */
package com.telvazo.android.data.models.main

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HotlinkItem(
    @SerializedName("title") val title: String,
    @SerializedName("cta") val cta: String,
    @SerializedName("layout") val layout: String,
)
