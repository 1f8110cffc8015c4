/*
 * Holds error display text; the call-to-action fields and illustration key may be absent.
 */
package com.telvazo.android.data.models.network

import androidx.annotation.Keep

@Keep
data class ParsedError(
    val title: String,
    val subtitle: String,
    val ctaTitle: String?,
    val cta: String?,
    val illustrationKey: String?
)
