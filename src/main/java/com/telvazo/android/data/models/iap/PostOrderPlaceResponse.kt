/*
 * Envelope for an order place reply, shaped like the mobile create response; data and errors are
 * nullable.
 */
package com.telvazo.android.data.models.iap

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class PostOrderPlaceResponse(
    @SerializedName("data")
    val data: PostOrderPlaceData?,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("errors")
    val errors: List<Errors>?
)
