/*
 * Wraps one container response: Gson reads the payload from "data", a success flag and an Errors
 * object.
 */
package com.telvazo.android.data.models.main.container

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class ContainerSuperModel(
    @SerializedName("data")
    val data: Container,

    @SerializedName("success")
    val success: Boolean,

    @SerializedName("errors")
    val errors: Errors
)
