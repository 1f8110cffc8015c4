/*
 * Defines the closed set of catalog element shapes read from JSON: full cards, banners, carousels
 * of cards, and a fallback that carries no data. Gson's SerializedName maps each JSON key to a
 * property, and code that matches on the sealed parent can cover every case exhaustively.
 */
package com.telvazo.android.data.models.explore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.common.CallToAction

/**
 * Model polimórfico que representa cualquier elemento del catálogo.
 */
sealed class CatalogApiItem {

    /**
     * Keep stops code shrinking from removing or renaming these classes, which Gson's reflection
     * relies on. A card carries display text, schedule and performer data, and bc_video_id is its
     * only nullable field.
     */
    @Keep
    data class CardItem(
        @SerializedName("component_type") val componentType: String,
        @SerializedName("component_orientation") val componentOrientation: String,
        @SerializedName("id") val id: String,
        @SerializedName("slug") val slug: String,
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String,
        @SerializedName("genre") val genre: String,
        @SerializedName("reference_id") val referenceId: String,
        @SerializedName("status") val status: String,
        @SerializedName("schedule") val schedule: String,
        @SerializedName("schedule_unix") val scheduleUnixTime: Long,
        @SerializedName("total_viewers") val totalViewers: Long,
        @SerializedName("bc_video_id") val brightcoveVideoId: String?,
        @SerializedName("thumbnail_url") val thumbnailUrl: String,
        @SerializedName("orientation") val streamingOrientation: String,
        @SerializedName("is_featured") val isFeatured: Boolean,
        @SerializedName("reminded") val isReminded: Boolean,
        @SerializedName("cta") val cta: CallToAction,
        @SerializedName("performer") val performer: CataloguePerformer,
    ) : CatalogApiItem()

    /**
     * A lighter entry with only a title, image and action, and no schedule or performer.
     */
    @Keep
    data class BannerItem(
        @SerializedName("component_type") val componentType: String,
        @SerializedName("id") val id: String,
        @SerializedName("title") val title: String,
        @SerializedName("thumbnail_url") val thumbnailUrl: String,
        @SerializedName("cta") val cta: CallToAction,
    ) : CatalogApiItem()

    /**
     * Holds only CardItem values, so a carousel cannot contain banners or other carousels.
     */
    @Keep
    data class Carousel(
        @SerializedName("items") val items: List<CardItem>
    ) : CatalogApiItem()

    /**
     * Has no properties, so it is a plain class and two instances compare by identity.
     */
    @Keep
    class Unknown : CatalogApiItem()
}
