/*
 * Holds the version-check payload that Gson fills from JSON, mapping snake_case keys to two Long
 * version numbers, two description strings and a store URL.
 */
package com.telvazo.android.data.models.version

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking and renaming so Gson's reflection still finds these fields.
 */
@Keep
data class UpdateVersion(
    @SerializedName("latest_version")
    val latestVersion: Long,
    @SerializedName("required_version")
    val requiredVersion: Long,
    @SerializedName("description_en")
    val descriptionEn: String,
    @SerializedName("description_id")
    val descriptionId: String,
    @SerializedName("playstore_url")
    val playstoreUrl: String,
)
