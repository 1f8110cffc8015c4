/*
 * Groups WatchMillisModel entries under the watch_events JSON key.
 */
package com.telvazo.android.data.models.watchevent

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson leaves out a null list by default, so watch_events is then absent.
 */
@Keep
data class WatchMillisModelList(
    @SerializedName("watch_events")
    @Expose
    var watch_events: List<WatchMillisModel>? = null
)
