/*
 * Gson maps one combo button's item, plan, SKU, token price, price and delay_ms into fields,
 * renaming price to actualPrice and delay_ms to buttonTimerMs.
 */
package com.telvazo.live.legacy.data.model.socket

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ComboButtonData(
    @SerializedName("item_id") val itemId:Long,
    @SerializedName("plan_id") val planId:Int,
    @SerializedName("sku") val sku:String,
    @SerializedName("token_price") val tokenPrice:Int,
    @SerializedName("price") val actualPrice:Long,
    @SerializedName("delay_ms") val buttonTimerMs:Long
)
