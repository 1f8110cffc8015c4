/*
 * Holds two nullable integers that Gson fills from the JSON keys type0 and type1.
 */
package com.telvazo.android.data.models.mission

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Summary(
    @SerializedName("type0")
    val type0: Int?,

    @SerializedName("type1")
    val type1: Int?
)
