/*
 * Wraps a token history response, with Gson filling data, error and success from the JSON keys of
 * those names.
 */
package com.telvazo.android.data.models.token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

/**
 * Data and error are nullable, so callers must check them before use.
 */
@Keep
data class TokenHistoriesSuperModel(
    @SerializedName("data") val data: TokenHistories?,
    @SerializedName("error") val error: List<Errors>?,
    @SerializedName("success") val success: Boolean
)
