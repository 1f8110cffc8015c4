/*
 * A callable that records a share of the given text as a WhatsApp share event each time it is
 * invoked.
 */
package com.telvazo.live.legacy.features.livestream

import adb.ShareAnalytics
import adb.ShareEvent

class ShareWhatsAppAction(private val shareText: String) : () -> Unit {

    override fun invoke() {
        ShareAnalytics.instance.track(
            ShareEvent(
                shareText = shareText,
                shareLocation = "Whatsapp"
            )
        )
    }
}
