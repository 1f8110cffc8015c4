/*
 * Describes one scheduled performer event as Gson decodes it from JSON. Its fields map snake_case
 * keys and nest a CallToAction and a Performer. Two helpers render the schedule's Unix-seconds
 * timestamp as date and time strings.
 */
package com.telvazo.android.data.models.streamerprofile

import androidx.annotation.Keep
import app.support.ScheduleFormats
import com.telvazo.android.data.models.common.CallToAction
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class PerformerEvent(
    @SerializedName("id") val id: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("genre") val genre: String,
    @SerializedName("reference_id") val referenceId: String,
    @SerializedName("status") val status: String,
    @SerializedName("schedule") val schedule: String,
    @SerializedName("schedule_unix") val scheduleUnixTime: Long,
    @SerializedName("total_viewers") val totalViewer: Long,
    @SerializedName("bc_video_id") val brightcoveVideoId: String?,
    @SerializedName("thumbnail_url") val thumbnailUrl: String,
    @SerializedName("orientation") val orientation: String,
    @SerializedName("is_featured") val isFeatured: Boolean,
    @SerializedName("reminded") val reminded: Boolean,
    @SerializedName("cta") val cta: CallToAction,
    @SerializedName("performer") val performer: Performer,
    var serverDate: Date

) {
    fun getFormattedScheduleDate(): String {
        // Seconds are scaled to milliseconds for Date, so 1700000000 becomes 1700000000000; both
        // helpers share this conversion and differ only in the ScheduleFormats formatter they use.
        return ScheduleFormats.iso8601SimpleDateFormat.format(Date(scheduleUnixTime * 1000)) ?: ""
    }

    fun getFormattedScheduleTime(): String {
        return ScheduleFormats.iso8601TimeFormat.format(Date(scheduleUnixTime * 1000)) ?: ""
    }

}
