/*
 * Holds the live maintenance notice read from JSON: a title and a body, each in an _en and an _id
 * variant, plus a required status flag.
 */
package com.telvazo.android.data.models.maintenance

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MaintenanceLiveResponse(
    @SerializedName("body_en")
    val bodyEn: String? = null,
    @SerializedName("title_id")
    val titleId: String? = null,
    @SerializedName("title_en")
    val titleEn: String? = null,
    @SerializedName("body_id")
    val bodyId: String? = null,
    @SerializedName("status")
    val status: Boolean
)
