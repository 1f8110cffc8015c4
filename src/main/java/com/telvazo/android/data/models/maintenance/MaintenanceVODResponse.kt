/*
 * Holds the VOD maintenance notice read from JSON. It adds button text to the live notice's
 * fields, so the title, body and button each come in an _en and an _id variant, beside a required
 * status flag.
 */
package com.telvazo.android.data.models.maintenance

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MaintenanceVODResponse(
    @SerializedName("body_en")
    val bodyEn: String? = null,
    @SerializedName("button_en")
    val buttonEn: String? = null,
    @SerializedName("title_id")
    val titleId: String? = null,
    @SerializedName("button_id")
    val buttonId: String? = null,
    @SerializedName("title_en")
    val titleEn: String? = null,
    @SerializedName("body_id")
    val bodyId: String? = null,
    @SerializedName("status")
    val status: Boolean
)
