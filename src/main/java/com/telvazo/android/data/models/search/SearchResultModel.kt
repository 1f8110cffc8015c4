/*
 * Describes search results as a sealed set of Gson-mapped kinds, each field tied to a JSON key by
 * SerializedName. A Performer can also appear nested inside a LiveEvent. For a LiveEvent,
 * updateServerTimeUnix has to be called before isLive, because liveness is worked out from a
 * server clock that the JSON fields do not carry.
 */
package com.telvazo.android.data.models.search

import androidx.annotation.Keep
import com.telvazo.android.data.models.common.CallToAction
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming these classes, which Gson reaches by
 * reflection.
 */
@Keep
sealed class SearchResultModel {

    @Keep
    class Unknown : SearchResultModel()

    @Keep
    data class Performer(
        @SerializedName("display_name")
        val performerDisplayName: String,
        @SerializedName("username")
        val performerUserName: String,
        @SerializedName("profile_picture_url")
        val performerPictureUrl: String,
        @SerializedName("total_likes")
        val totalLikes: Long,
        @SerializedName("total_followers")
        val totalFollowers: Long,
        @SerializedName("is_live")
        val isLive: Boolean = false,
        @SerializedName("cta")
        val cta: CallToAction,
        @SerializedName("followed")
        val followed: Boolean = false,
        // Gson skips the constructor, so a missing key leaves this null; followable reads it as true.
        @SerializedName("followable")
        private val isFollowable: Boolean? = true
    ) : SearchResultModel() {
        val followable: Boolean get() = isFollowable ?: true
    }

    @Keep
    data class Vod(
        @SerializedName("id")
        val id: String,
        @SerializedName("uid")
        val uid: String,
        @SerializedName("slug")
        val slug: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("genre")
        val genre: String,
        @SerializedName("cast")
        val cast: String,
        @SerializedName("badge")
        val badge: Badge,
        @SerializedName("thumbnail_url")
        val thumbnailUrl: String,
        @SerializedName("cta")
        val cta: CallToAction
    ) : SearchResultModel()

    @Keep
    data class LiveEvent(
        @SerializedName("id")
        val id: String,
        @SerializedName("slug")
        val slug: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("genre")
        val genre: String,
        @SerializedName("reference_id")
        val referenceId: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("schedule")
        val schedule: String,
        @SerializedName("schedule_unix")
        val scheduleUnixTime: Long,
        @SerializedName("total_viewers")
        val totalViewers: Long,
        @SerializedName("bc_video_id")
        val brightcoveCatalogVideoId: String,
        @SerializedName("thumbnail_url")
        val thumbnailUrl: String,
        @SerializedName("orientation")
        val orientation: String,
        @SerializedName("is_featured")
        val isFeatured: Boolean,
        @SerializedName("cta")
        val cta: CallToAction,
        @SerializedName("performer")
        val performer: Performer
    ) : SearchResultModel() {
        // Starts at 0 and changes only through updateServerTimeUnix. Because it is declared in the
        // body rather than the constructor, it is left out of the data class equals, hashCode and
        // copy.
        var serverTimeUnix: Long = 0
            private set

        /**
         * Updates the server time that [isLive] compares against the scheduled time.
         *
         * @param serverTimeUnix Server time as a Unix timestamp
         */
        fun updateServerTimeUnix(serverTimeUnix: Long) {
            this.serverTimeUnix = serverTimeUnix
        }

        fun isFinished(): Boolean {
            // Exact, case-sensitive match on the raw status string.
            return status == "finished"
        }

        fun isLive(): Boolean {
            // Both times must be in the same unit. For example, server 1000 and schedule 900 give
            // 100, so the event is live unless its status is finished. While serverTimeUnix is
            // still 0, any positive schedule gives a negative duration and false.
            val duration = serverTimeUnix - scheduleUnixTime
            return duration > 0 && status != "finished"
        }

        fun isUpcoming(): Boolean {
            // Relies only on the status, not on the server or scheduled time.
            return status == "assigned"
        }
    }
}
