/*
 * One error entry: code is nullable, and the constructor defaults the three text fields to empty
 * strings.
 */
package com.telvazo.android.data.models.auth.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GojekError(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("message_title")
    val messageTitle: String = "",
    @SerializedName("message")
    val message: String = "",
    @SerializedName("message_severity")
    val messageSeverity: String = ""
)
