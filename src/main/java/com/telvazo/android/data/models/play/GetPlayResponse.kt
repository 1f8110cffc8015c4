/*
 * Wraps the reply to a play request: a success flag, an optional GetPlayData payload and an
 * optional error list.
 */
package com.telvazo.android.data.models.play

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

/**
 * Data and errors are nullable, so each needs a null check.
 */
@Keep
data class GetPlayResponse(
    @SerializedName("data")
    val data: GetPlayData?,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("errors")
    val errors: List<Errors>?
)
