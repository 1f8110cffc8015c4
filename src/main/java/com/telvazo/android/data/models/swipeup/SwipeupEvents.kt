/*
 * Gson model for one event entry, nesting a SwipeupPerformer, a SwipeupVideo and a SwipeupCta.
 * Every field is nullable and defaults to null, so keys missing from the JSON leave nulls instead
 * of failing.
 */
package com.telvazo.android.data.models.swipeup

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SwipeupEvents(
    @SerializedName("orientation")
    val orientation: String? = null,

    @SerializedName("performer")
    val performer: SwipeupPerformer? = null,

    @SerializedName("reference_id")
    val referenceId: String? = null,

    @SerializedName("bc_video_id")
    val bcVideoId: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("video")
    val video: SwipeupVideo? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null,

    @SerializedName("schedule")
    val schedule: String? = null,

    @SerializedName("cta")
    val cta: SwipeupCta? = null,

    @SerializedName("schedule_unix")
    val scheduleUnix: Long? = null,

    @SerializedName("reminded")
    val reminded: Boolean? = null,

    @SerializedName("genre")
    val genre: String? = null,

    @SerializedName("total_viewers")
    val totalViewers: Long? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("slug")
    val slug: String? = null,

    @SerializedName("is_featured")
    val isFeatured: Boolean? = null,

    @SerializedName("status")
    val status: String? = null,
)
