/*
 * Gson body for a token refresh: client credentials, a grant type defaulting to refresh_token, and
 * the token nested under data.
 */
package com.telvazo.android.data.models.token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GmRefreshTokenRequest(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("client_secret") val clientSecret: String,
    @SerializedName("grant_type") val grantType: String = "refresh_token",
    @SerializedName("data") val data: GmRefreshTokenRequestData,
)
