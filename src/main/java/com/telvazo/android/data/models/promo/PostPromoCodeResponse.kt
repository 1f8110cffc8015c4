/*
 * Wraps a promo code reply as a success flag, an optional PostPromoCodeData payload and an
 * optional list of Errors, each read by Gson from its named JSON key.
 */
package com.telvazo.android.data.models.promo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class PostPromoCodeResponse(
    @SerializedName("data")
    val data: PostPromoCodeData?,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("errors")
    val errors: List<Errors>?
)
