/*
 * Body sent to confirm a payment, pairing an order number with the transaction reference under
 * their JSON keys.
 */
package com.telvazo.android.data.models.tipping

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostPaymentConfirmRequest(
        @SerializedName("order_number")
        val orderNumber: String,
        @SerializedName("transaction_reference")
        val transactionReference: String
)
