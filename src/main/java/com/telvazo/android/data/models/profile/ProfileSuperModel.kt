/*
 * Envelope for a profile response: the profile under data, a success flag and a list of Errors.
 */
package com.telvazo.android.data.models.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class ProfileSuperModel(
    @SerializedName("data")
    val data: ProfileModel,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("errors")
    val errors: List<Errors>
)
