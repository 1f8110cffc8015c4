/*
 * Wraps a confirmation reply around its order data, with nullable meta text, a success flag and an
 * optional list read from the "errors" key into error.
 */
package com.telvazo.android.data.models.tipping

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class PostPaymentConfirmResponse(
        @SerializedName("data")
        val data: PostPaymentConfirmData,
        @SerializedName("meta")
        val meta: String?,
        @SerializedName("success")
        val success: Boolean,
        @SerializedName("errors")
        val error: List<Errors>?
)
