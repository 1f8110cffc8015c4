/*
 * Wraps the token balance response, with the JSON key data mapped onto tokenInfo.
 */
package com.telvazo.android.data.models.token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class TokenResponseSuperModel(
    @SerializedName("data") val tokenInfo: TokenInfo?,
    @SerializedName("error") val error: List<Errors>?,
    @SerializedName("success") val success: Boolean
)
