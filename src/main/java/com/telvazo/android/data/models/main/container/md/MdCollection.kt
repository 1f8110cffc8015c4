/*
 * Collection config read from JSON: key "ttl" fills the Long pagelength, and minAppVer is a string
 * defaulting to empty.
 */
package com.telvazo.android.data.models.main.container.md

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class MdCollection(
        @get:Keep @Expose @SerializedName("ttl") val pagelength: Long = 0,
        @get:Keep @Expose @SerializedName("minAppVer") val minAppVer: String = ""
)
