/*
 * Order details returned after a gift order is posted, with its number, type, status, integer
 * prices and snap token; only payment type and transaction status may be null.
 */
package com.telvazo.android.data.models.tipping

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostOrderGiftData(
    @SerializedName("order_number") val orderNumber: String,
    @SerializedName("order_type") val orderType: String,
    @SerializedName("order_status") val orderStatus: String,
    @SerializedName("total_price") val totalPrice: Int,
    @SerializedName("discounted_price") val discountedPrice: Int,
    @SerializedName("grand_total_price") val grandTotalPrice: Int,
    @SerializedName("snap_token") val snapToken: String,
    @SerializedName("payment_type") val paymentType: String?,
    @SerializedName("transaction_status") val transactionStatus: String?
)
