/*
 * Gson fills this model by reflection, mapping the JSON keys text, layout, cta, tags and title to
 * String properties; Expose marks each one for Gson setups that skip unexposed fields.
 */
package com.telvazo.android.data.models.main

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class that Gson reads by reflection.
 */
@Keep
data class Anchor(
    @Expose
    @SerializedName("text") val text: String,
    @Expose
    @get:Keep
    @SerializedName("layout") val layout: String,
    @Expose
    @get:Keep
    @SerializedName("cta") val cta: String,
    @Expose
    @get:Keep
    @SerializedName("tags") val tags: String,
    @Expose
    @get:Keep
    @SerializedName("title") val title: String,
)
