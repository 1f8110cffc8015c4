/*
 * One watch event in JSON form: watched_till, timestamp, id, subtitle, start time, a
 * from-downloads flag and two DRM expiry values.
 */
package com.telvazo.android.data.models.watchevent

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The string fields default to null, but the three Long fields and the Boolean have no defaults,
 * so Kotlin callers must pass them; uid is written under the key id.
 */
@Keep
data class WatchMillisModel(
    @SerializedName("watched_till")
    @Expose
    var watched_till: String? = null,

    @SerializedName("timestamp")
    @Expose
    var timestamp: String? = null,


    @SerializedName("id")
    @Expose
    var uid: String? = null,

    @SerializedName("subtitle")
    @Expose
    var subtitle: String? = null,

    @SerializedName("started_at")
    @Expose
    var startedAt: Long,

    @SerializedName("from_downloads")
    @Expose
    var fromDownloads: Boolean,

    @SerializedName("drm_licence_expiry")
    @Expose
    var drmLicenseExpiry: Long,

    @SerializedName("drm_playback_expiry")
    @Expose
    var drmPlaybackExpiry: Long

)
