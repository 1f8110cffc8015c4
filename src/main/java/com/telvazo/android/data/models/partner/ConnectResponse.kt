/*
 * Response envelope for connect: success flags the outcome, errors may list failures, and the
 * tokens sit in a nullable data field, so readers must check for null.
 */
package com.telvazo.android.data.models.partner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class ConnectResponse(

    @SerializedName("data")
    val data: ConnectResponseData?,

    @SerializedName("meta")
    val meta: Any?,

    @SerializedName("success")
    val success: Boolean,

    @SerializedName("errors")
    val errors: List<Errors>?
)
