/*
 * Gson model of one tipping plan, pairing a payment platform and an integer price with a gift SKU.
 */
package com.telvazo.android.data.models.tipping

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentPlan(
    @SerializedName("payment_platform") val paymentPlatform: String,
    @SerializedName("price") val price: Int,
    @SerializedName("gift_sku") val giftSKU: String
)
