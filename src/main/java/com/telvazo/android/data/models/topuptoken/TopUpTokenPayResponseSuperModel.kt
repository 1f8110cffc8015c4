/*
 * Wraps a pay reply like the order wrapper, but "errors" parses into the shared Errors type, not a
 * string.
 */
package com.telvazo.android.data.models.topuptoken

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class TopUpTokenPayResponseSuperModel(
    @SerializedName("success")
    val status: Boolean,

    @SerializedName("data")
    val data: TopUpTokenPayResponseModel?,

    @SerializedName("errors")
    val error: Errors?
)
