/*
 * Data object of an order place reply, mapping the JSON message and status.
 */
package com.telvazo.android.data.models.iap

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PostOrderPlaceData(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int
)
