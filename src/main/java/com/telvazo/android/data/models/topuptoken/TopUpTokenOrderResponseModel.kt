/*
 * Gson maps an order reply's "snap_token" and "order_number" keys here; missing keys leave empty
 * strings.
 */
package com.telvazo.android.data.models.topuptoken

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TopUpTokenOrderResponseModel(
    @SerializedName("snap_token")
    val snapToken: String = "",

    @SerializedName("order_number")
    val orderNumber: String = ""
)
