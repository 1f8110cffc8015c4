/*
 * Handles a tap on a ticket partner of a paid event: it opens the partner's event page through a
 * view intent, then tracks the click if stream data is loaded. The tracking payload comes from the
 * fragment's event-detail view model, which supplies the stream data and the four countdown
 * values, plus the signed-in user id. Only two partner names, compared without case, produce an
 * event, and each has its own event type. Any other partner just opens the page.
 */
package com.telvazo.live.legacy.features.home.details

import android.content.Intent
import android.net.Uri
import app.support.MiscAnalyticsEvent
import app.support.TrackedEvent2
import app.support.AuthSession
import app.support.IsoDateFormats
import app.support.MoEngageHelper
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.features.home.front.EventPartner
import java.util.Date

/**
 * Opens the partner's event page and tracks the click for the "loket" and "gotix" partners.
 */
internal class PaidEventPartnerClickListener(
    private val fragment: EventDetailsAndWaitingRoomFragment
) : (EventPartner) -> Unit {

    override fun invoke(item: EventPartner) {
        with(fragment) {
            val intent =
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(item.eventPageUrl)
                }
            // The page opens before the stream-data check, so the link still works when no data is
            // loaded, and then nothing is tracked.
            requireContext().startActivity(intent)
            val data: FullStreamData? = eventDetailViewModel.streamData.value
            if (data != null) {
                // Passing true to equals ignores case, so "LOKET" or "Loket" also matches.
                if (item.name.equals("loket", true)) {
                    // The stored time is multiplied by 1000 into Date's milliseconds, so 1,700
                    // becomes 1,700,000. The countdown is joined as day:hour:minute:second, such
                    // as 2:5:30:9, and a missing value prints as null.
                    val event = MiscAnalyticsEvent(
                        data.eventId,
                        data.title ?: "",
                        IsoDateFormats.isoDateFormat.format(
                            Date(data.time.times(1000))
                        ),
                        data.performer.name,
                        "%d:%d:%d:%d".format(
                            eventDetailViewModel.dayRemain.value?.time,
                            eventDetailViewModel.hourRemain.value?.time,
                            eventDetailViewModel.minuteRemain.value?.time,
                            eventDetailViewModel.secondRemain.value?.time
                        ),
                        AuthSession.userId() ?: ""
                    )
                    MoEngageHelper.sharedState
                        ?.track(event)
                } else if (item.name.equals("gotix", true)) {
                    val event =
                        TrackedEvent2(
                            data.eventId,
                            data.title ?: "",
                            IsoDateFormats.isoDateFormat.format(
                                    Date(data.time.times(1000))
                                ),
                            data.performer.name,
                            "%d:%d:%d:%d".format(
                                    eventDetailViewModel.dayRemain.value?.time,
                                    eventDetailViewModel.hourRemain.value?.time,
                                    eventDetailViewModel.minuteRemain.value?.time,
                                    eventDetailViewModel.secondRemain.value?.time
                                ),
                            AuthSession.userId() ?: "",
                            0
                        )
                    MoEngageHelper.sharedState
                        ?.track(event)
                }
            }
        }
    }
}
