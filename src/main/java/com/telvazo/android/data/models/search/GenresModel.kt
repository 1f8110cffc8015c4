/*
 * Groups the search landing data into four sections read from popular_performers, most_search,
 * hotlinks and genres. The Genres and Hotlinks sections each hold option lists whose entries carry
 * a Cta.
 */
package com.telvazo.android.data.models.search

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All four fields are non-null types with no defaults, so Kotlin code must pass each one when
 * building this class.
 */
@Keep
data class GenresModel(
    @SerializedName("popular_performers")
    @Expose
    val popularPerformers: PopularPerformers,
    @SerializedName("most_search")
    @Expose
    val mostSearch: MostSearch,
    @SerializedName("hotlinks")
    @Expose
    val hotlinks: Hotlinks,
    @SerializedName("genres")
    @Expose
    val genres: Genres
)
