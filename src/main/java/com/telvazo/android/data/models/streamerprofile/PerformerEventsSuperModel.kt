/*
 * Top-level envelope of a performer events response: a success flag read from the "success" key,
 * plus a nullable data payload and a nullable list of Errors.
 */
package com.telvazo.android.data.models.streamerprofile

import androidx.annotation.Keep
import com.telvazo.android.data.models.network.Errors
import com.google.gson.annotations.SerializedName

@Keep
data class PerformerEventsSuperModel(
    @SerializedName("success") val status: Boolean,
    @SerializedName("data") val data: PerformerEventsWrapper?,
    @SerializedName("errors") val error: List<Errors>?
) {
}
