/*
 * Holds the refresh token nested under GmRefreshTokenRequest's data key.
 */
package com.telvazo.android.data.models.auth.token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GmRefreshTokenRequestData(
    @SerializedName("refresh_token")
    val refreshToken: String,
)
