/*
 * Gson model pairing an optional app link and web link; either may be null.
 */
package com.telvazo.android.data.models.swipeup

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SwipeupCta(
    @SerializedName("applink")
    val applink: String? = null,

    @SerializedName("weblink")
    val weblink: String? = null,
)
