/*
 * Holds a token balance read by Gson and maps it to a TokenInfoModel for a customer the caller
 * names.
 */
package com.telvazo.android.data.models.token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.support.TokenInfoModel

@Keep
data class TokenInfo(
    @SerializedName("chest_id") val chestId: String,
    @SerializedName("effective_token") val effectiveToken: Long,
    @SerializedName("total_token") val totalToken: Long,
) {
    /**
     * The customer id is not part of the JSON, so the caller passes it in and it goes first, ahead
     * of chestId.
     */
    fun asDomainModel(customerId : String): TokenInfoModel {
        return TokenInfoModel(customerId,chestId, effectiveToken, totalToken)
    }
}
