/*
 * Request body carrying the item code, payment token and order id, which Gson writes under
 * snake_case keys.
 */
package com.telvazo.android.presentation.inAppPurchase.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostOrderPlaceRequest(
    @SerializedName("item_code")
    val itemCode: String,
    @SerializedName("payment_token")
    val paymentToken: String,
    @SerializedName("order_id")
    val orderId: String
)
