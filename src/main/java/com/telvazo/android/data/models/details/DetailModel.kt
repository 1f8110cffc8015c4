/*
 * Holds the details of one title as Gson reads them from JSON. Each property is filled from the
 * key named in its @SerializedName, so a Kotlin name can differ from its key, as accessType does
 * from access_type and shareCta from cta.
 */
package com.telvazo.android.data.models.details

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The seasons and episodes lists can be null, not just empty, so callers must check for null
 * before iterating.
 */
@Keep
data class DetailModel (
    @Expose
    @SerializedName("uid")
    val uid: String? = null,
    @Expose @SerializedName("refId")
    val refId: String? = null,
    @Expose @SerializedName("type")
    val type: String,
    @Expose @SerializedName("mediaDetail")
    val mediaDetail: MediaDetail,
    @Expose @SerializedName("mediaInfo")
    val mediaInfo: MediaInfo? = null,
    @Expose @SerializedName("seasons")
    val seasons: List<Seasons>?,
    @Expose @SerializedName("episodes")
    val episodes: List<Episodes>?,
    @Expose @SerializedName("access_type")
    val accessType: String,
    @Expose @SerializedName("donation")
    val donation: Donation?,
    @Expose @SerializedName("movie_maker")
    val movieMaker: String,
    @Expose @SerializedName("cta")
    val shareCta : ShareCTA?
)
