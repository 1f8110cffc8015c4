/*
 * One page of a performer list, which Gson fills with the next string and the performer items.
 */
package com.telvazo.android.data.models.followperformer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key followers fills the followings property.
 */
@Keep
data class ListPerformerData(
    @SerializedName("next") val next: String,
    @SerializedName("followers") val followings: List<ListPerformerItem>
)
