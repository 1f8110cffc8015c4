/*
 * Gson model for one response: a nullable event list, whose entries may also be null, plus a Long
 * next.
 */
package com.telvazo.android.data.models.swipeup

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SwipeupData(
    @SerializedName("next")
    val next: Long? = null,

    @SerializedName("events")
    val events: List<SwipeupEvents?>? = null,
)
