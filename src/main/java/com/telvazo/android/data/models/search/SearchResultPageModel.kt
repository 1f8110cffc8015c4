/*
 * Carries one page of search results that Gson fills from JSON: the catalog list, pagination data
 * and server time as both text and a Unix value.
 */
package com.telvazo.android.data.models.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchResultPageModel(
    @SerializedName("st")
    val searchType: String,

    @SerializedName("server_time")
    val serverTime: String,

    @SerializedName("server_time_unix")
    val serverUnixTime: Long,

    @SerializedName("pagination")
    val paginationData: PaginationData,

    @SerializedName("catalog")
    val catalog: List<SearchResultModel>
)
