/*
 * Holds one page of token history entries together with the pagination data Gson reads alongside
 * them.
 */
package com.telvazo.android.data.models.token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.common.CommonPagination

@Keep
data class TokenHistories(
	@SerializedName("pagination") val pagination: CommonPagination,
	@SerializedName("histories")val histories: List<TokenHistory>
)
