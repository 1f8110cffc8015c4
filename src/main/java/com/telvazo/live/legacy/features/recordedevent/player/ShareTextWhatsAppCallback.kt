/*
 * When invoked, reports one share with medium "Whatsapp" to MoEngage under the stream's title. It
 * uses an empty string for a null title and sends nothing when getInstance returns null.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import app.support.EventParams
import app.support.MoEngageHelper
import com.telvazo.live.legacy.data.model.api.FullStreamData

internal class ShareTextWhatsAppCallback(private val streamData: FullStreamData) : () -> Unit {
    override fun invoke() {
        val param =
            EventParams(eventtitle = streamData.title ?: "", mediumOfShare = "Whatsapp", shareCount = 1)
        MoEngageHelper.getInstance()?.trackSharedforBarcodeEvent(eventParams = param)
    }
}
