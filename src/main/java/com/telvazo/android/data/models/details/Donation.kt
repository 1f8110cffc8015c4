/*
 * Describes a donation offer as an occasion plus its TippingOption plans; occasion is read from
 * the JSON key spelled occassion.
 */
package com.telvazo.android.data.models.details

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.tipping.TippingOption

@Keep
data class Donation(
    @Expose @SerializedName("occassion")
    val occasion: String,
    @Expose @SerializedName("plan")
    val plans: List<TippingOption>?
)
