/*
 * Payload carrying the server clock as text and as Unix time, plus pagination data and the
 * nullable list of PerformerEvent items that Gson fills from the "catalog" key.
 */
package com.telvazo.android.data.models.streamerprofile

import androidx.annotation.Keep
import com.telvazo.android.data.models.search.PaginationData
import com.google.gson.annotations.SerializedName

@Keep
data class PerformerEventsWrapper(
    @SerializedName("server_time") val serverTime: String,
    @SerializedName("server_time_unix") val serverTimeUnix: Long,
    @SerializedName("pagination") val paginationData: PaginationData,
    @SerializedName("catalog") val catalog: List<PerformerEvent>?
) {
}
