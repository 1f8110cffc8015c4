/*
 * Wraps the genres reply envelope, holding the GenresModel payload under data, a success flag and
 * an errors list.
 */
package com.telvazo.android.data.models.search

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

/**
 * Unlike RemindMe, errors here is a nullable list whose entries may also be null, and its Kotlin
 * field is named error.
 */
@Keep
data class GenresSuperModel(
    @SerializedName("data")
    val data: GenresModel,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("errors")
    val error: List<Errors?>?
)
