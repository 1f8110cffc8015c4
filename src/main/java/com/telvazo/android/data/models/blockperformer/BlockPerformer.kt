/*
 * Wraps a block reply: success flag, nested BlockData with the blocked state, and an Errors
 * object, all read by Gson.
 */
package com.telvazo.android.data.models.blockperformer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class BlockPerformer(
        @SerializedName("data") val data: BlockData,
        @SerializedName("success") val success: Boolean,
        @SerializedName("errors") val errors: Errors)
