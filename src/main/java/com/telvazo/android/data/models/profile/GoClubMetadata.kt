/*
 * Gson model for the goclub block: a tier string and an is_free flag.
 */
package com.telvazo.android.data.models.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GoClubMetadata(
    @SerializedName("tier")
    val tier: String,
    @SerializedName("is_free")
    val isFree: Boolean
)
