/*
 * Wraps one page of explore results parsed by Gson. It holds the catalogue items, their
 * pagination, and the server's time given both as a string and as a Unix number.
 */
package com.telvazo.android.data.models.explore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.common.CommonPagination

@Keep
data class ExplorePageWrapper(
    @SerializedName("st") val searchType: String,
    @SerializedName("server_time") val serverTime: String,
    @SerializedName("server_time_unix") val serverTimeUnix: Long,
    @SerializedName("pagination") val paginationData: CommonPagination,
    @SerializedName("catalog") val catalog: List<CatalogApiItem>
)
