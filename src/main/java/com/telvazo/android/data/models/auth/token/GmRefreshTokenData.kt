/*
 * Holds token fields parsed from JSON by Gson, where the access_token key fills apiToken and only
 * refreshToken is declared non-null.
 */
package com.telvazo.android.data.models.auth.token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GmRefreshTokenData(
    @SerializedName("access_token")
    val apiToken: String?,
    @SerializedName("token_type")
    val tokenType: String?,
    @SerializedName("refresh_token")
    val refreshToken: String,
)
