/*
 * Payload of a watch-event response: the httpMsg text and the records_added value, both kept as
 * strings.
 */
package com.telvazo.android.data.models.watchevent

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, so missing keys stay null.
 */
@Keep
data class WatchEventResponse(
    @SerializedName("httpMsg")
    @Expose
    var message: String? = null,

    @SerializedName("records_added")
    @Expose
    var recordsAdded: String? = null

)
