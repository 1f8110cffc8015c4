/*
 * Holds a pay reply's "message_status" text; a missing key leaves it empty.
 */
package com.telvazo.android.data.models.topuptoken

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TopUpTokenPayResponseModel(
    @SerializedName("message_status")
    val messageStatus: String = ""
)
