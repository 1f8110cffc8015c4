/*
 * Record of an sku with its access name and day count, filled by Gson; @Keep protects it from
 * shrinking.
 */
package com.telvazo.android.presentation.inAppPurchase.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class AvailableSku(
    @SerializedName("access_name")
    val accessName: String,
    @SerializedName("access_days")
    val accessDays: Int,
    @SerializedName("sku")
    val sku: String
)
