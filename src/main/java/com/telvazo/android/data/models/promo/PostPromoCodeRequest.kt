/*
 * Request body that Gson writes with the promo code under the key promo_code.
 */
package com.telvazo.android.data.models.promo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostPromoCodeRequest(
    @SerializedName("promo_code")
    val promoCode: String
)
