/*
 * Holds the web link and app link of an action, mapped from JSON keys by Gson.
 */
package com.telvazo.android.data.models.common

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CallToAction(
    @SerializedName("weblink")
    val webLink: String,
    @SerializedName("applink")
    val appLink: String
)
