/*
 * Request body that Gson serializes to a single JSON field, content_uid.
 */
package com.telvazo.android.data.models.iap

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PostMobileCreateBody(
    @SerializedName("content_uid")
    val contentUid: String
)
