/*
 * Holds the JSON "error_code" value, exposed under the property name message.
 */
package com.telvazo.android.data.models.auth.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GoPlayAuthErrorBody(
    @SerializedName("error_code")
    val message: String
)
