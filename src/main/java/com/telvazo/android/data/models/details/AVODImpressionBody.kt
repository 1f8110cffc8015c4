/*
 * Request body for an impression event; the snake_case property names serve directly as JSON keys.
 */
package com.telvazo.android.data.models.details

import androidx.annotation.Keep

@Keep
data class AVODImpressionBody(
    val ad_id: String,
    val content_uid : String,
    val tracked_at : Long,
    val impression_type: String
)
