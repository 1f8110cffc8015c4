/*
 * When invoked, reports one Instagram share of the given title to MoEngage, and sends nothing when
 * no helper instance exists.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import app.support.EventParams
import app.support.MoEngageHelper

internal class ShareTextInstagramCallback(private val title: String) : () -> Unit {
    override fun invoke() {
        val param = EventParams(eventtitle = title, mediumOfShare = "Instagram", shareCount = 1)
        MoEngageHelper.getInstance()?.trackSharedforBarcodeEvent(eventParams = param)
    }
}
