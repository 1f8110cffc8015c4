/*
 * Gson maps one genre grid entry from JSON, reading the short key tn into thumbnailKey.
 */
package com.telvazo.android.data.models.main

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GenresGridItem(
    @SerializedName("title") val title: String,
    @SerializedName("cta") val cta: String,
    @SerializedName("layout") val layout: String,
    @SerializedName("tn") val thumbnailKey: String,
)
