/*
 * Maps an optional status string from JSON; it is null when absent.
 */
package com.telvazo.android.data.models.auth.token.fcm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LogoutResponse(
    @SerializedName("status")
    var status: String? = null
)
