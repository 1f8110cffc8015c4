/*
 * Holds one entry of an asset's "badges" list: a numeric id with an optional source and type.
 */
package com.telvazo.android.data.models.main.asset

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Badge(
    @SerializedName("badgeId")
    val badgeId: Int,

    @SerializedName("src")
    val src: String?,

    @SerializedName("type")
    val type: String?
)
