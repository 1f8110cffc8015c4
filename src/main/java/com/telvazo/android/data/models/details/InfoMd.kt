/*
 * Holds an optional description and heading; heading is a var, so it can be replaced after
 * parsing.
 */
package com.telvazo.android.data.models.details

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class InfoMd(
    @Expose
    @SerializedName("desc") val desc: String? = null,
    @Expose
    @SerializedName("heading") var heading: String? = null
)
