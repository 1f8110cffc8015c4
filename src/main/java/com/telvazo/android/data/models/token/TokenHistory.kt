/*
 * Describes one token history entry as read by Gson, with the amount as a Long and every timestamp
 * kept as a raw string.
 */
package com.telvazo.android.data.models.token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only expiredAt, redeemedAt and event are nullable; all other fields are declared non-null.
 */
@Keep
data class TokenHistory(
    @SerializedName("id") val id: String,
    @SerializedName("token_amount") val tokenAmount: Long,
    @SerializedName("expired_at") val expiredAt: String?,
    @SerializedName("earned_at") val earnedAt: String,
    @SerializedName("redeemed_at") val redeemedAt: String?,
    @SerializedName("text_placeholder")val textPlaceholder: TextPlaceholder,
    @SerializedName("image")val image: String,
    @SerializedName("event")val event: String?,
    @SerializedName("type")val type: String,
)
