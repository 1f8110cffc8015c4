/*
 * Gson maps one catalog item from JSON onto this class, with each property bound to its snake_case
 * key by @SerializedName. Nested objects decode into Performer and Video. The cta field uses the
 * CallToAction type from com.telvazo.android.data.models.common, not the CallToAction declared in
 * this package. The schedule arrives twice: as a string and as a numeric unix value.
 */
package com.telvazo.live.legacy.features.recommendation.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Catalog(
    @SerializedName("id") val id: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("genre") val genre: String,
    @SerializedName("reference_id") val referenceId: String,
    @SerializedName("status") val status: String,
    @SerializedName("schedule") val schedule: String,
    @SerializedName("schedule_unix") val scheduleUnix: Long,
    @SerializedName("total_viewers") val totalViewers: Long,
    @SerializedName("bc_video_id") val bcVideoId: String,
    @SerializedName("thumbnail_url") val thumbnailUrl: String,
    @SerializedName("orientation") val orientation: String,
    @SerializedName("is_featured") val isFeatured: Boolean,
    @SerializedName("reminded") val reminded: Boolean,
    @SerializedName("cta") val cta: com.telvazo.android.data.models.common.CallToAction,
    @SerializedName("performer") val performer: Performer,
    @SerializedName("video") val video: Video,
    @SerializedName("content_type") val contentType: String,
)
