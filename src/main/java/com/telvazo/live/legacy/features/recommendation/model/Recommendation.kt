/*
 * Holds one parsed page of recommendations: a title and type, paging data, server time as text and
 * as a Unix number, optional empty-state texts, and the catalog entries.
 */
package com.telvazo.live.legacy.features.recommendation.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only the empty-state texts are nullable; Gson sets fields by reflection, so a missing key can
 * still leave a non-null field null.
 */
@Keep
data class Recommendation (
    @SerializedName("title")
    val title: String,
    @SerializedName("recommendation_type")
    val recommendationType: String,
    @SerializedName("pagination")
    val pagination: CatalogPagination,
    @SerializedName("server_time")
    val serverTime: String,
    @SerializedName("server_time_unix")
    val serverTimeUnix: Long,
    @SerializedName("empty_title")
    val emptyTitle: String?,
    @SerializedName("empty_message")
    val emptyMessage: String?,
    @SerializedName("catalog")
    val catalog: List<Catalog>
)
