/*
 * Wraps an order reply: "success" becomes status, "data" holds the order fields, and "errors"
 * stays plain text.
 */
package com.telvazo.android.data.models.topuptoken

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Either data or error may be null.
 */
@Keep
data class TopUpTokenOrderResponseSuperModel(
    @SerializedName("success")
    val status: Boolean,

    @SerializedName("data")
    val data: TopUpTokenOrderResponseModel?,

    @SerializedName("errors")
    val error: String?
)
