/*
 * Wraps a response envelope: the list of AVODDetailModel ads under data, plus meta, a success flag
 * and Errors.
 */
package com.telvazo.android.data.models.details

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class AVODDetailSuperModel(
    @SerializedName("data")
    val data: List<AVODDetailModel>,
    @SerializedName("meta")
    val meta: String,
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("errors")
    val errors : Errors
)
