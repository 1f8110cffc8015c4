/*
 * Unwraps a reply whose token fields arrive nested under a data key.
 */
package com.telvazo.android.data.models.auth.token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GmRefreshTokenResponseSuperModel(
    @SerializedName("data")
    val data: GmRefreshTokenResponse,
)
