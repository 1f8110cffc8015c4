/*
 * Pairs an optional info_id string with an optional InfoMd that holds its description and heading.
 */
package com.telvazo.android.data.models.details

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Info(
    @Expose
    @SerializedName("info_id") val infoId: String?,
    @Expose
    @SerializedName("info_md") val infoMd: InfoMd?
)
