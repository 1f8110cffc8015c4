/*
 * Holds a gift order result read by Gson: the prices, the order number, type and status, and a
 * snap token, each under its annotated key.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The three prices default to 0 when the class is built in Kotlin, and only payment_type and
 * transaction_status may be null.
 */
@Keep
data class GiftItemOrderResponseModel(
    @SerializedName("total_price") val price: Long = 0,
    @SerializedName("discounted_price") val discountedPrice: Long = 0,
    @SerializedName("grand_total_price") val grandTotalPrice: Long = 0,
    @SerializedName("snap_token") val snapToken: String,
    @SerializedName("gift_sku") val giftSKU: String,
    @SerializedName("order_status") val status: String,
    @SerializedName("order_number") val orderNumber: String,
    @SerializedName("order_type") val orderType: String,
    @SerializedName("payment_type") val paymentType: String?,
    @SerializedName("transaction_status") val transactionStatus: String?
)
