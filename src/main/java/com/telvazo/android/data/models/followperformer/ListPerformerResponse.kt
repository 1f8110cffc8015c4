/*
 * Gson envelope for a performer list call, which wraps ListPerformerData together with a success
 * flag.
 */
package com.telvazo.android.data.models.followperformer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

/**
 * Unlike in FollowPerformer, errors here is read from the singular JSON key error.
 */
@Keep
data class ListPerformerResponse(
    @SerializedName("data") val data: ListPerformerData,
    @SerializedName("success") val success: Boolean,
    @SerializedName("error") val errors: Errors
)
