/*
 * Gson writes orderNumber as "order_number" and purchaseToken as "payment_token"; both are
 * required non-null strings.
 */
package com.telvazo.android.data.models.topuptoken

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TopUpTokenPayPostModel(
    @SerializedName("order_number")
    val orderNumber: String,

    @SerializedName("payment_token")
    val purchaseToken: String
)
