/*
 * Builds a tooltip callback that sends one analytics event for the current stream, choosing
 * between AnalyticsEvent10 and AnalyticsEvent5 by tip meter progress. Both carry the event id,
 * title, formatted start time, and the session's user and device ids. Nothing is sent while the
 * stream data is null.
 */
package com.telvazo.live.legacy.features.livestream.header

import app.support.AnalyticsEvent10
import app.support.AnalyticsEvent5
import app.support.EventSink
import app.support.AuthSession
import app.support.IsoDateFormats.rfc3339DateFormat
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData
import java.util.Date

fun LiveStreamHeaderFragment.TipMeterLimitTooltipTrackingAltAction() = object : Function1<TooltipData, Unit> {
    override fun invoke(p1: TooltipData) {
        // The tracked event depends on how far the tip meter has progressed
        if (tipMeterTooltipTimingInterface.progress >= 0.5f) {
            // At progress 0.5 or above, for example 0.75, AnalyticsEvent10 is built with 16, and
            // below that AnalyticsEvent5 is built with 15, the opposite pairing from the non-alt
            // tracking action.
            streamViewModel.getStreamData().d()?.let {
                // time is multiplied by 1000 before it goes to Date, so 1,700,000,000 becomes
                // 1,700,000,000,000 ms; a missing title, user id or device id becomes an empty
                // string.
                val analyticsEvent10 = AnalyticsEvent10(
                    it.eventId,
                    it.title ?: "",
                    rfc3339DateFormat.format(Date(it.time * 1000)),
                    AuthSession.getUserId() ?: "",
                    AuthSession.getDeviceId() ?: "",
                    16
                )
                // The safe call skips sending when no tracker is set.
                EventSink.tracker?.track(analyticsEvent10)
            }
        } else {
            streamViewModel.getStreamData().d()?.let {
                val analyticsEvent5 = AnalyticsEvent5(
                    it.eventId,
                    it.title ?: "",
                    rfc3339DateFormat.format(Date(it.time * 1000)),
                    AuthSession.getUserId() ?: "",
                    AuthSession.getDeviceId() ?: "",
                    15
                )
                EventSink.tracker?.track(analyticsEvent5)
            }
        }
    }
}
