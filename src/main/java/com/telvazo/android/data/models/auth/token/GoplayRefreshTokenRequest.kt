/*
 * Sends the refresh token as a flat top-level field, with no client credentials or data wrapper.
 */
package com.telvazo.android.data.models.auth.token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GoplayRefreshTokenRequest(
    @SerializedName("refresh_token")
    val refreshToken: String,
)
