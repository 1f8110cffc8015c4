/*
 * Generic reply envelope: "data" parses as T; "error" holds one NewError and "errors" a list of
 * Errors, both nullable.
 */
package com.telvazo.android.data.models.universe

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors
import com.telvazo.android.data.models.network.NewError

/**
 * The out modifier makes it covariant in T.
 */
@Keep
data class UniverseAPIResponse<out T : Any>(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("data")
    val data: T,

    @SerializedName("error")
    val error: NewError?,

    @SerializedName("errors")
    val kongError: List<Errors>?
)
