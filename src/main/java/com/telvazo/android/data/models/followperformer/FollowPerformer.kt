/*
 * Gson model for a follow reply, which pairs the success flag with a FollowData payload and Errors
 * read from the errors key.
 */
package com.telvazo.android.data.models.followperformer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class FollowPerformer(
    @SerializedName("data") val data: FollowData,
    @SerializedName("success") val success: Boolean,
    @SerializedName("errors") val errors: Errors
)
