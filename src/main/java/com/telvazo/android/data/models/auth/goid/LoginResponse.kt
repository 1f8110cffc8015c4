/*
 * Gson-parsed reply that wraps a LoginResponseData payload together with a success flag and a list
 * of Errors entries.
 */
package com.telvazo.android.data.models.auth.goid

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class LoginResponse(
    @SerializedName("data")
    val data: LoginResponseData,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("errors")
    val errors: List<Errors>
)
