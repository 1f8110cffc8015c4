/*
 * Gson request body with client name, id, secret and grant_type strings, plus a TokenOTPData
 * object serialized under the data key.
 */
package com.telvazo.android.data.models.auth.goid

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TokenRequest(
    @SerializedName("client_name")
    val clientName: String,
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("client_secret")
    val clientSecret: String,
    @SerializedName("grant_type")
    val grantType: String,
    @SerializedName("data")
    val data: TokenOTPData
)
