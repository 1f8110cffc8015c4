/*
 * Mutable record of an order id, item code and payment token; the empty companion can host
 * extensions.
 */
package com.telvazo.android.data.models.iap

import androidx.annotation.Keep

@Keep
data class PurchaseHistory(
    var orderId: String,
    var itemCode: String,
    var paymentToken: String
) {
    companion object
}
