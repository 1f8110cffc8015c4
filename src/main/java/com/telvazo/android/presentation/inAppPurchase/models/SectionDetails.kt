/*
 * Defines the typed shapes a section's details can be parsed into: a purchasable product or a deep
 * link with keyed text content. Sections map onto the two sealed subclasses.
 */
package com.telvazo.android.presentation.inAppPurchase.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

sealed class SectionDetails {

    @Keep
    data class InAppPurchase(
        @SerializedName("access_name")
        val accessName: String,
        @SerializedName("access_days")
        val accessDays: Int,
        @SerializedName("sku")
        val sku: String
    ) : SectionDetails()

    @Keep
    data class DeepLink(
        @SerializedName("id")
        val id: Int,
        @SerializedName("deep_link_action")
        val deepLinkAction: String,
        @SerializedName("available_languages")
        val availableLanguages: List<String>,
        @SerializedName("contents")
        val contents: Map<String, DeepLinkContent>
    ) : SectionDetails()

    /**
     * This is not a SectionDetails subclass; it only types the values in DeepLink.contents. Both
     * fields are nullable, so entries without a title or description still parse.
     */
    @Keep
    data class DeepLinkContent(
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?
    )

}
