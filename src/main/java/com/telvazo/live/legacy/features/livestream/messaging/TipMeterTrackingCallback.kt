/*
 * On a tooltip callback, sends a tracking event with the current stream's id, title and formatted
 * start time, plus the signed-in user's id and name. Nothing is sent if the stream data or the
 * helper's shared state is null.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.AuthSession
import app.support.IsoDateFormats
import app.support.MoEngageHelper
import app.support.TrackingEvent
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData
import java.util.Date

internal class TipMeterTrackingCallback(
    private val fragment: LiveStreamMessageActionsFragment,
) : (TooltipData) -> Unit {
    override fun invoke(it: TooltipData) {
        val stream = fragment.liveStreamViewModel.streamData.value
        // Stream time is in seconds, so it is multiplied by 1000 for Date and then formatted as
        // RFC 3339 text. A missing title, user id or user name is sent as empty text rather than
        // null.
        stream?.let { stream ->
            MoEngageHelper.sharedState?.send(
                TrackingEvent(
                    eventId = stream.eventId,
                    eventName = stream.title.orEmpty(),
                    picoShowTime = IsoDateFormats.rfc3339DateFormat.format(Date(stream.time * 1000)),
                    userId = AuthSession.getUserId().orEmpty(),
                    sharkName = AuthSession.getUserName().orEmpty()
                )
            )
        }
    }
}
