/*
 * Sealed set of token request bodies, each with its own JSON fields and a grant_type string, so
 * callers pick the body shape by choosing the subtype.
 */
package com.telvazo.android.data.models.partner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class ConnectRequest {
    /**
     * Sends scc and a MAC address together with the grant type.
     */
    @Keep
    data class FirstMediaGetToken(
        @SerializedName("grant_type")
        val grantType: String,

        @SerializedName("scc")
        val scc: String,

        @SerializedName("mac_address")
        val macAddress: String
    ) : ConnectRequest()

    /**
     * Sends a grant_token in place of the scc and MAC address fields.
     */
    @Keep
    data class FirstMediaRefreshToken(
        @SerializedName("grant_type")
        val grantType: String,

        @SerializedName("grant_token")
        val grantToken: String
    ) : ConnectRequest()
}
