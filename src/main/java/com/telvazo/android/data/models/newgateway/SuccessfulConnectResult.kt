/*
 * Connect result that Gson fills with an access and refresh token pair, with new_account read into
 * isNewAccount.
 */
package com.telvazo.android.data.models.newgateway

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SuccessfulConnectResult(
    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("refresh_token")
    val refreshToken: String,

    @SerializedName("new_account")
    val isNewAccount: Boolean
)
