/*
 * Gson-parsed reply whose only field is a success flag.
 */
package com.telvazo.android.data.models.auth.goid

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TokenDeleteResponse(
    @SerializedName("success")
    val success: Boolean
)
