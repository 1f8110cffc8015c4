/*
 * Builds a token refresh request body that sends client credentials alongside a grant_type, which
 * defaults to "refresh_token", and nests the refresh token under a data object.
 */
package com.telvazo.android.data.models.auth.token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GmRefreshTokenRequest(
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("client_secret")
    val clientSecret: String,
    @SerializedName("grant_type")
    val grantType: String = "refresh_token",
    @SerializedName("data")
    val data: GmRefreshTokenRequestData,
)
