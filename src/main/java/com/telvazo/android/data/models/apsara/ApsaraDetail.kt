/*
 * The response wrapper carrying optional video data, a success flag, and an optional error list.
 */
package com.telvazo.android.data.models.apsara

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class ApsaraDetail(
    @SerializedName("data")
    val data: ApsaraData?,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("error")
    val error: List<Errors>?)
