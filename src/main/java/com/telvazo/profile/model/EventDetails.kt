/*
 * Pairs an event, voucher and barcode identifier with a Long date.
 */
package com.telvazo.profile.model

import androidx.annotation.Keep

@Keep
data class EventDetails(val eventId : String, val voucherId : String, val barcodeId : String, val date : Long)
