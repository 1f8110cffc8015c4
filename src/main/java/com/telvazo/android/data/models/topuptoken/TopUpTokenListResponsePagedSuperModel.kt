/*
 * Top-level envelope of the paged token listing response. JSON "success" maps to status, and the
 * errors list may be null.
 */
package com.telvazo.android.data.models.topuptoken

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class TopUpTokenListResponsePagedSuperModel(
    @SerializedName("success")
    val status: Boolean,

    @SerializedName("data")
    val data: TopUpTokenListPageModel,

    @SerializedName("errors")
    val error: List<Errors>?
)
