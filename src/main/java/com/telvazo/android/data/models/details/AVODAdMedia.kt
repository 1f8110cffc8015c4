/*
 * Holds one ad media entry that Gson parses from the listed JSON keys. It is Serializable so it
 * can be carried inside a serialized AVODDetailModel.
 */
package com.telvazo.android.data.models.details

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AVODAdMedia(
    @SerializedName("_id")
    val _id: String,
    @SerializedName("is_visible")
    val isVisible: Boolean,
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("content_uid")
    val contentUID : String? = null,
): Serializable
