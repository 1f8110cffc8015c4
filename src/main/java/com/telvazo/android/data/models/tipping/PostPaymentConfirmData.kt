/*
 * Carries the order returned by a payment confirmation, as Gson maps each snake_case JSON key onto
 * a property; the three prices are whole Int values.
 */
package com.telvazo.android.data.models.tipping

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostPaymentConfirmData(
        @SerializedName("order_number")
        val orderNumber: String,
        @SerializedName("order_type")
        val orderType: String,
        @SerializedName("order_status")
        val orderStatus: String,
        @SerializedName("total_price")
        val totalPrice: Int,
        @SerializedName("discounted_price")
        val discountedPrice: Int,
        @SerializedName("grand_total_price")
        val grandTotalPrice: Int,
        @SerializedName("payment_type")
        val paymentType: String,
        @SerializedName("transaction_status")
        val transactionStatus: String

)
