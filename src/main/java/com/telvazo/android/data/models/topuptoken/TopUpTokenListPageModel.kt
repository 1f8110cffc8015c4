/*
 * One page of the token listing as Gson parses it: pagination data plus the parcelable token
 * entries.
 */
package com.telvazo.android.data.models.topuptoken

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.common.CommonPagination

@Keep
data class TopUpTokenListPageModel(
    @SerializedName("pagination")
    val paginationData: CommonPagination,

    @SerializedName("tokens")
    val tokens: List<TopUpTokenListItemModel>
)
