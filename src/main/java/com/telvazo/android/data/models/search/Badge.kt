/*
 * Carries one search badge: a title, an image URL read from the img key, and an access_method
 * string.
 */
package com.telvazo.android.data.models.search

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Badge(
    @SerializedName("title") val title: String,
    @SerializedName("img") val imageUrl: String,
    @SerializedName("access_method") val accessMethod: String
)
