/*
 * Gson-mapped package record whose contents map holds one title and description entry per key,
 * while availableLanguages is a separate list not checked against those keys.
 */
package com.telvazo.android.presentation.inAppPurchase.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExtraPackage(
    @SerializedName("id")
    val id: Int,
    @SerializedName("deep_link_action")
    val deepLinkAction: String,
    @SerializedName("available_languages")
    val availableLanguages: List<String>,
    @SerializedName("contents")
    val contents: Map<String, ExtraPackageContent>
)
