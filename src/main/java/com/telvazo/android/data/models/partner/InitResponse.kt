/*
 * Init response envelope shaped like ConnectResponse; data and errors can both be null, so reading
 * pkey needs a null check first.
 */
package com.telvazo.android.data.models.partner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class InitResponse(

    @SerializedName("data")
    val data: InitResponseData?,

    @SerializedName("meta")
    val meta: Any?,

    @SerializedName("success")
    val success: Boolean,

    @SerializedName("errors")
    val errors: List<Errors>?
)
