/*
 * Gson-mapped header pairing per-key HeaderContent titles with a list of Section items built from
 * nested JSON.
 */
package com.telvazo.android.presentation.inAppPurchase.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Header(
    @SerializedName("id")
    val id: Int,
    @SerializedName("available_languages")
    val availableLanguages: List<String>,
    @SerializedName("contents")
    val contents: Map<String, HeaderContent>,
    @SerializedName("items")
    val items: List<Section>
)
