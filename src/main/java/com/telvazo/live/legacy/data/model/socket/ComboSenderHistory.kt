/*
 * Gson maps one combo sender's short JSON keys frm, frm_guid, counter and delay_ms into name,
 * GUID, counter and timer fields.
 */
package com.telvazo.live.legacy.data.model.socket

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ComboSenderHistory(
    @SerializedName("frm") val senderName:String,
    @SerializedName("frm_guid") val senderGUID : String,
    @SerializedName("counter") val senderCounter:Int,
    @SerializedName("delay_ms") val comboTimerMs:Long
)
