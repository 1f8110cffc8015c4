/*
 * Feed config with one Int, pagelength, read from the same JSON key and defaulting to zero.
 */
package com.telvazo.android.data.models.main.container.md

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class MdFeed(
        @get:Keep @Expose @SerializedName("pagelength") val pagelength: Int = 0
)
