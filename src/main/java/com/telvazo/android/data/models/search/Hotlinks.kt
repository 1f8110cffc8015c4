/*
 * Holds the hotlinks section as a list of options, and both the list and its entries may be null.
 */
package com.telvazo.android.data.models.search

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Hotlinks(
    @SerializedName("options")
    @Expose
    val options: List<HotlinksOption?>?
)
