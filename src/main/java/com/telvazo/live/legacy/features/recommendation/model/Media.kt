/*
 * Gson maps a media JSON object that holds only a poster.
 */
package com.telvazo.live.legacy.features.recommendation.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Media(
    @SerializedName("poster") val poster: Poster,
)
