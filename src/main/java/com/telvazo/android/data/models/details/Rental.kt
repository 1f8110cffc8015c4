/*
 * Describes a rental offer with a price, item code, disclaimer and call-to-action title, all
 * required strings, and cta_title is read into rentalCtaTitle.
 */
package com.telvazo.android.data.models.details

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Rental(
    @Expose @SerializedName("price") val price: String,
    @Expose @SerializedName("item_code") val itemCode: String,
    @Expose @SerializedName("disclaimer") val disclaimer: String,
    @Expose @SerializedName("cta_title") val rentalCtaTitle: String
)
