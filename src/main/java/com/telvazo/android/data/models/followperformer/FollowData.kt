/*
 * Holds the followed flag that Gson reads from the data object of a follow reply.
 */
package com.telvazo.android.data.models.followperformer

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class FollowData(
    @SerializedName("followed") @Expose var followed: Boolean
)
