/*
 * Gson request body: each property maps to its annotated snake_case JSON key, and @Keep stops
 * shrinking from removing the class.
 */
package com.telvazo.android.data.models.auth.goid

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoginRequest(
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("client_secret")
    val clientSecret: String,
    @SerializedName("phone_number")
    val phone_number: String,
    @SerializedName("country_code")
    val country_code: String
)
