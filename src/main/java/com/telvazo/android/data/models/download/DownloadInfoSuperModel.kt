/*
 * Wraps a download info response: data carries the DownloadInfoModel, alongside a success flag, an
 * optional meta string and an optional errors list.
 */
package com.telvazo.android.data.models.download

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class DownloadInfoSuperModel(
    @SerializedName("data") val downloadInfoModel: DownloadInfoModel,
    @SerializedName("meta") val meta: String?,
    @SerializedName("success") val success: Boolean,
    @SerializedName("errors") val errors: List<Errors>?
)
