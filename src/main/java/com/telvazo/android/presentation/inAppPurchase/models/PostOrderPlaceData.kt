/*
 * Payload carried in PostOrderPlaceResponse.data: a message and an integer status.
 */
package com.telvazo.android.presentation.inAppPurchase.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostOrderPlaceData(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int
)
