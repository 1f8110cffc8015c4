/*
 * Gson model for a watch-event response, pairing the WatchEventResponse payload with the meta
 * string, success flag and errors.
 */
package com.telvazo.android.data.models.watchevent

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class WatchEventContainer(
    @SerializedName("data") val data: WatchEventResponse,
    @SerializedName("meta") val meta: String,
    @SerializedName("success") val success: Boolean,
    @SerializedName("errors") val errors: Errors

)
