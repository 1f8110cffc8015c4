/*
 * Reply to a posted gift order that wraps PostOrderGiftData with a success flag and an optional
 * list of Errors.
 */
package com.telvazo.android.data.models.tipping

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class PostOrderGiftResponse(
    @SerializedName("data") val data: PostOrderGiftData,
    @SerializedName("success") val success: Boolean,
    @SerializedName("errors") val errors: List<Errors>?
)
