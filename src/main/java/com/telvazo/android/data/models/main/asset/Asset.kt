/*
 * Holds one content item parsed by Gson from JSON, with layout, artwork, title, cost, badges,
 * metadata, durations and access details. Most JSON keys differ from the property names, and the
 * @SerializedName values give the mapping. Fields without @Expose, such as accessType and
 * donation, are read only if Gson is not limited to exposed fields. primaryKey and parentId have
 * no JSON name, and feedType uses its own property name. The computed viewTypeInt turns the layout
 * string into an integer code.
 */
package com.telvazo.android.data.models.main.asset

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.details.Donation

/**
 * Keep on the class and its getters stops code shrinking from renaming members that Gson reads by
 * reflection. The properties parentId, cta, watchedDuration and feedType are var, so they can be
 * changed after parsing.
 */
@Keep
data class Asset(
    @get:Keep
    val primaryKey : Long,

    @get:Keep var parentId : String,

    @get:Keep
    @SerializedName("order")
    @Expose
    val order: Int,

    @get:Keep
    @SerializedName("tn")
    @Expose
    val thumbnail: String,

    @get:Keep
    @SerializedName("poster")
    @Expose
    val poster: Poster,

    @get:Keep
    @SerializedName("cost")
    @Expose
    val cost: String? = null,

    @get:Keep
    @SerializedName("title")
    @Expose
    val title: String,

    @get:Keep
    @SerializedName("uid")
    @Expose
    val contentId: String,

    @get:Keep
    @SerializedName("cta")
    @Expose
    var cta : String,

    @get:Keep
    @SerializedName("detail_cta")
    @Expose
    val detail_cta : String? = null,

    @get:Keep
    @SerializedName("layout")
    @Expose
    val viewType: String,

    @get:Keep
    @SerializedName("watched_duration")
    @Expose
    var watchedDuration: Int,

    @get:Keep
    @SerializedName("total_duration")
    @Expose
    val totalDuration: Int,

    @get:Keep
    @SerializedName("subtitle")
    @Expose
    val subtitle: String? = null,

    @get:Keep
    @SerializedName("md")
    @Expose
    val md: Md? = null,

    @get:Keep
    @SerializedName("ctaTitle")
    @Expose
    val seeMore: String? = null,

    @get:Keep
    @SerializedName("badges")
    @Expose
    val badgeList: List<Badge>? = null,

    @get:Keep
    @Expose
    var feedType: String,

    @get:Keep
    @SerializedName("payment_pending")
    val paymentPending: String? = null,

    @get:Keep
    @SerializedName("first_playback_done")
    val isFirstPlaybackDone: Boolean? = null,

    @get:Keep
    @SerializedName("disclaimer")
    val disclaimerText: String? = null,

    @get:Keep
    @SerializedName("access_type")
    val accessType: String,

    @get:Keep
    @SerializedName("donation")
    val donation: Donation? = null

) {
    // This is computed again on each read and has no backing field, so Gson neither fills it nor
    // writes it.
    @get:Keep
    val viewTypeInt: Int
        get() {
            // Several layouts share one code: channel_item, episode_detail, box_item and box_art
            // all give 101. For example, "portrait_big_item" gives 108. Any layout not listed,
            // including a differently cased name, gives -1.
            return when (viewType) {
                "landscape_small_item" -> 107
                "channel_item" -> 101
                "episode_detail" -> 101
                "box_item" -> 101
                "portrait_big_item" -> 108
                "landscape_big_item" -> 106
                "landscape_theme_item" -> 105
                "video_card_item" -> 104
                "carousel_item" -> 100
                "box_art" -> 101
                "landscape_scaled_item" -> 110
                "my_rentals_item" -> 109
                "live_carousel_item" -> 111
                "content_playback_carousel_item" -> 113
                "marketing_banner_item" -> 112
                "watch_history_item" -> 114
                "live_hero_carousel_item" -> 115
                "live_small_portrait_item" -> 116
                else -> -1
            }
        }
}
