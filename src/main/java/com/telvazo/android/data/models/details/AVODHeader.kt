/*
 * Carries only a uid value, with no JSON key annotation.
 */
package com.telvazo.android.data.models.details

import androidx.annotation.Keep

@Keep
data class AVODHeader(
    val uid: String
)
