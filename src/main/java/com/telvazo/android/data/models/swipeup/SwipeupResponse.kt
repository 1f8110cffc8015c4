/*
 * Gson maps a swipe-up reply onto this envelope, and every field defaults to null, so missing keys
 * stay null.
 */
package com.telvazo.android.data.models.swipeup

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SwipeupResponse(
    @SerializedName("data") val data: SwipeupData? = null,
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("error") val error: Any? = null
)
