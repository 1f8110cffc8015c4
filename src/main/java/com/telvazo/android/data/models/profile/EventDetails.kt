/*
 * Gson model for one event entry in a profile, mapping snake_case JSON keys such as event_id and
 * barcode_id onto Kotlin properties.
 */
package com.telvazo.android.data.models.profile

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class EventDetails(
    @Expose
    @SerializedName("event_id")
    val eventId: String,
    @Expose
    @SerializedName("voucher_id")
    val voucherId: String,
    @Expose
    @SerializedName("barcode_id")
    val barcodeId: String,
    @Expose
    @SerializedName("date")
    val date: Long
)
