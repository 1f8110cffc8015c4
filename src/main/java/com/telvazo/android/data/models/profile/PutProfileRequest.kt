/*
 * Request body with optional name and username; both default to null, which Gson leaves out of the
 * JSON unless serializeNulls is set.
 */
package com.telvazo.android.data.models.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PutProfileRequest(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("username")
    val username: String? = null
)
