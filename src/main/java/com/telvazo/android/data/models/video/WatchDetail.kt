/*
 * Records how far one video has been watched, as a Gson-serializable value under the listed JSON
 * keys. The Factory builds each record with the current wall-clock time and leaves isSynced at
 * false. isSynced is the only var, so it alone can change after construction.
 */
package com.telvazo.android.data.models.video

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class WatchDetail(
    @Expose
    @SerializedName("uid") val uid: String,

    @Expose
    @SerializedName("watched_till") val watchedTill: String,

    @Expose
    @SerializedName("isSynced") var isSynced: Boolean = false,

    @Expose
    @SerializedName("isComplete") val isComplete: Boolean = false,

    @Expose
    @SerializedName("clientTimestamp") val clientTimestamp: Long = 0L,

    @Expose
    @SerializedName("subtitle") val subtitle: String? = null,

    @Expose
    @SerializedName("started_at") val videoStartedAt: Long = 0L,

    @Expose
    @SerializedName("from_downloads") val fromDownloads: Boolean = false,

    @Expose
    @SerializedName("drm_licence_expiry") val drmLicenseExpiry: Long = 0L,

    @Expose
    @SerializedName("drm_playback_expiry") val drmPlaybackExpiry: Long = 0L,
) {
    /**
     * Named companion, so callers can write either WatchDetail.create(...) or
     * WatchDetail.Factory.create(...).
     */
    companion object Factory {
        /**
         * Passes uid and watchedTill by position, stamps clientTimestamp from
         * System.currentTimeMillis() and leaves isSynced false. For example, two calls one second
         * apart differ by about 1000 in clientTimestamp.
         */
        fun create(
            uid: String,
            videoStartedAt: Long,
            watchedTill: String,
            isComplete: Boolean,
            subtitle: String?,
            fromDownloads: Boolean,
            drmLicenseExpiry: Long,
            drmPlaybackExpiry: Long,
        ) =
            WatchDetail(
                uid,
                watchedTill,
                isComplete = isComplete,
                clientTimestamp = System.currentTimeMillis(),
                subtitle = subtitle,
                videoStartedAt = videoStartedAt,
                fromDownloads = fromDownloads,
                drmLicenseExpiry = drmLicenseExpiry,
                drmPlaybackExpiry = drmPlaybackExpiry,
            )
    }
}
