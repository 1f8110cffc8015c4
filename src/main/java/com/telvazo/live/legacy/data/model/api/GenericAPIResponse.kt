/*
 * Gson maps the JSON keys success, data and errors into a flag, an untyped payload and a nullable
 * error object.
 */
package com.telvazo.live.legacy.data.model.api

import app.support.ApiError
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GenericAPIResponse(
    @SerializedName("success") val status:Boolean,
    @SerializedName("data") val data: Any,
    @SerializedName("errors") val error: ApiError?
)
