/*
 * Carries a single status string read from JSON key "status".
 */
package com.telvazo.android.data.models.auth.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Response (
    @SerializedName("status")
    var status: String
)
