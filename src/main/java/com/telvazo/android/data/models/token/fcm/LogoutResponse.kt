/*
 * Holds a logout reply; status stays null when the JSON omits it.
 */
package com.telvazo.android.data.models.token.fcm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LogoutResponse(
    @SerializedName("status")
    var status: String? = null
)
