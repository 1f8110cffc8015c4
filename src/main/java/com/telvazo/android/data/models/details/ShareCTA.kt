/*
 * Holds the website link used for sharing, read from the JSON key website.
 */
package com.telvazo.android.data.models.details

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ShareCTA(
    @Expose @SerializedName("website") val shareWebsiteLink: String
)
