/*
 * Token pair that Gson reads from the data field of ConnectResponse, using access_token and
 * refresh_token.
 */
package com.telvazo.android.data.models.partner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConnectResponseData(
    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("refresh_token")
    val refreshToken: String
)
