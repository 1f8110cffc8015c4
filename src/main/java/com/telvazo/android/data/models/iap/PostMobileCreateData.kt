/*
 * Data object of a mobile create reply; Gson binds each property to the JSON key named above it,
 * such as snapToken to snap_token.
 */
package com.telvazo.android.data.models.iap

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PostMobileCreateData(
    @SerializedName("message")
    val message: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("price")
    val price: Int,
    @SerializedName("snap_token")
    val snapToken: String,
    @SerializedName("status")
    val status: Int
)
