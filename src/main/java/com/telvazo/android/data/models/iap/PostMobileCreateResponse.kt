/*
 * Envelope Gson fills from a mobile create reply: a success flag, plus data and an errors list
 * that are nullable.
 */
package com.telvazo.android.data.models.iap

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class PostMobileCreateResponse(
    @SerializedName("data")
    val data: PostMobileCreateData?,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("errors")
    val errors: List<Errors>?
)
