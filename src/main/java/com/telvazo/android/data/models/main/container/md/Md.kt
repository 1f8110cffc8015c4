/*
 * Display metadata for a container: hero, feed and collection configs plus theme and text strings.
 */
package com.telvazo.android.data.models.main.container.md

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * JSON keys differ from property names, e.g. "tn" fills thumbnailTheme; the five strings default
 * to empty only when the Kotlin constructor omits them.
 */
@Keep
data class Md(
    @get:Keep @Expose @SerializedName("hero_config") val mdHero: MdHero,
    @get:Keep @Expose @SerializedName("feed_config") val mdFeed: MdFeed,
    @get:Keep @Expose @SerializedName("coll_config") val mdCollection: MdCollection,
    @get:Keep @Expose @SerializedName("tn") val thumbnailTheme: String = "",
    @get:Keep @Expose @SerializedName("title") val metadataTitle: String = "",
    @get:Keep @Expose @SerializedName("description") val metadataDescription: String = "",
    @get:Keep @Expose @SerializedName("sub_description") val metadataSubDescription: String = "",
    @get:Keep @Expose @SerializedName("cta") val metadataCta: String = ""
)
