/*
 * Parcelable arguments for opening a live event. Only eventId is required; the other fields
 * default to null.
 */
package com.telvazo.live.legacy.features.livestream.argument

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveEventArgument(
    val eventId: String,
    val voucherCode: String? = null,
    val barcodeId: String? = null,
    val deepLink: String? = null
) : Parcelable
