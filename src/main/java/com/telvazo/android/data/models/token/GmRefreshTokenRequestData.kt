/*
 * Nested data object carrying the refresh token inside a GmRefreshTokenRequest.
 */
package com.telvazo.android.data.models.token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GmRefreshTokenRequestData(
    @SerializedName("refresh_token") val refreshToken: String,
)
