/*
 * Describes a selectable tip gift parsed by Gson, with display data and the payment plans offered
 * for it; the JSON "plans" array lands in paymentPlans.
 */
package com.telvazo.android.data.models.tipping

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TippingOption(
        @SerializedName("gift_item_id")
        val giftItemId: Int,
        @SerializedName("icon_url")
        val iconUrl: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("gift_code")
        val giftCode: String,
        @SerializedName("plans")
        val paymentPlans: List<PaymentPlan>
)
