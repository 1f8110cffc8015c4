/*
 * Holds the weblink and applink strings that Gson reads from a performer's cta object.
 */
package com.telvazo.android.data.models.followperformer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PerformerCta(
    @SerializedName("weblink") val weblink: String,
    @SerializedName("applink") val applink: String
)
