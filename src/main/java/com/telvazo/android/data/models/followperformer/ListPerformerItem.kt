/*
 * Gson model for one performer row in a list page, holding both names, the picture address and a
 * PerformerCta.
 */
package com.telvazo.android.data.models.followperformer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * profile_picture is filled from the JSON key profile_picture_url, and every other property reads
 * the key that matches its own name.
 */
@Keep
data class ListPerformerItem(
    @SerializedName("display_name") val display_name: String,
    @SerializedName("username") val username: String,
    @SerializedName("profile_picture_url") val profile_picture: String,
    @SerializedName("cta") val cta: PerformerCta
)
