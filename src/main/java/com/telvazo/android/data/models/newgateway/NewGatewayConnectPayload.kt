/*
 * Request body that Gson serializes, sending an account provider access token as
 * account_provider_access_token.
 */
package com.telvazo.android.data.models.newgateway

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewGatewayConnectPayload(
    @SerializedName("account_provider_access_token")
    val accountProviderAccessToken: String
)
