/*
 * Wraps one detail response: data holds the DetailModel, next to the success flag and the errors
 * list.
 */
package com.telvazo.android.data.models.details

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class DetailSuperModel(
    @SerializedName("data") val data: DetailModel,
    @SerializedName("success") val success: Boolean,
    @SerializedName("errors") val errors : List<Errors>
)
