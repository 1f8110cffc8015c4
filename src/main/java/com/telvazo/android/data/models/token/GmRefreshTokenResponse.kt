/*
 * Gson-mapped token refresh result whose access and refresh tokens are both declared non-null.
 */
package com.telvazo.android.data.models.token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GmRefreshTokenResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
)
