/*
 * A function object that logs a Whatsapp analytics event carrying the media title and a count of 1
 * through the fragment.
 */
package com.telvazo.android.presentation.detail.fragment

import app.support.AnalyticsEvent
import com.telvazo.android.data.models.details.MediaDetail

private class ShareTextWhatsappEvent(
    private val fragment: GoPlayDetailsFragment2,
    private val mediaDetail: MediaDetail,
) : Function0<Unit> {
    override fun invoke() {
        fragment.logEvent(AnalyticsEvent(mediaDetail.title, "Whatsapp", 1))
    }
}
