/*
 * Gson-mapped token payload; access_token lands in apiToken, and only refresh_token is declared
 * non-null.
 */
package com.telvazo.android.data.models.token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GmRefreshTokenData(
    @SerializedName("access_token") val apiToken: String?,
    @SerializedName("token_type") val tokenType: String?,
    @SerializedName("refresh_token") val refreshToken: String,
)
