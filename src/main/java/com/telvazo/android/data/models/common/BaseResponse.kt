/*
 * Generic reply envelope that Gson fills from JSON: a typed payload, a success flag and an error
 * list.
 */
package com.telvazo.android.data.models.common

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

/**
 * Every field is nullable, so callers must handle absent keys as null.
 */
@Keep
data class BaseResponse<T>(
    @SerializedName("data")
    val data: T?,
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("errors")
    val errors: List<Errors>?
)
