/*
 * Request body carrying a required username and a name that defaults to an empty string when not
 * passed.
 */
package com.telvazo.android.data.models.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProfileChangeNameRequest(
    @SerializedName("username")
    val username: String,
    @SerializedName("name")
    val name: String = ""
)
