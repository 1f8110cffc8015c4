/*
 * Hero config with one Int, switchTime, read from JSON key "switch_time" and defaulting to zero.
 */
package com.telvazo.android.data.models.main.container.md

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class MdHero(
        @get:Keep @Expose @SerializedName("switch_time") val switchTime: Int = 0
)
