/*
 * Carries the access and refresh tokens from a refresh reply, where both are declared non-null.
 */
package com.telvazo.android.data.models.auth.token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GmRefreshTokenResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
)
