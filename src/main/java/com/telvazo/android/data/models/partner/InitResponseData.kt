/*
 * Holds the single pkey string from the data field of an init response.
 */
package com.telvazo.android.data.models.partner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InitResponseData(
    @SerializedName("pkey")
    val pkey: String,
)
