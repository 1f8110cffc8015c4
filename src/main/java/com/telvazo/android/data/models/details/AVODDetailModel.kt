/*
 * Describes one ad: its sponsor, its media list, optional links and an impression-tracking flag,
 * each mapped by Gson from a snake_case JSON key.
 */
package com.telvazo.android.data.models.details

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of this class also serializes every AVODAdMedia in adList, which is why that
 * class is Serializable too.
 */
@Keep
data class AVODDetailModel(
    @SerializedName("ad_id")
    val adID: String,
    @SerializedName("sponsor_id")
    val sponsorID: String,
    @SerializedName("sponsor_logo")
    val sponsorLogo : String,
    @SerializedName("sponsor_name")
    val sponsorName: String,
    @SerializedName("ad_media")
    val adList: List<AVODAdMedia>,
    @SerializedName("deeplink")
    val deeplink : String? = null,
    @SerializedName("one_link")
    val oneLink: String? = null,
    @SerializedName("impression_track")
    val impressionTrack : Boolean
): Serializable
