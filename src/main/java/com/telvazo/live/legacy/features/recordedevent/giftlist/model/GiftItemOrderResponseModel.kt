/*
 * Receives the order details of a gift order from JSON: three Long price amounts, a snap token,
 * the SKU, order status, number and type, plus payment and transaction status, which may be null.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Not every parameter has a default, so there is no no-arg constructor; Gson then typically
 * allocates the object without running it, and a missing price key leaves the JVM default rather
 * than the declared 0L.
 */
@Keep
data class GiftItemOrderResponseModel (

    @SerializedName("total_price")
    val price: Long = 0L,

    @SerializedName("discounted_price")
    val discountedPrice: Long = 0L,

    @SerializedName("grand_total_price")
    val grandTotalPrice: Long = 0L,

    @SerializedName("snap_token")
    val snapToken: String,

    @SerializedName("gift_sku")
    val giftSKU: String,

    @SerializedName("order_status")
    val status: String,

    @SerializedName("order_number")
    val orderNumber: String,

    @SerializedName("order_type")
    val orderType: String,

    @SerializedName("payment_type")
    val paymentType: String?,

    @SerializedName("transaction_status")
    val transactionStatus: String?

)
