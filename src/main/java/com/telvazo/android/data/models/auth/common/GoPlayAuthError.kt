/*
 * Wraps the optional body under JSON key "error"; it stays null when absent.
 */
package com.telvazo.android.data.models.auth.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GoPlayAuthError(
    @SerializedName("error")
    val error: GoPlayAuthErrorBody? = null
)
