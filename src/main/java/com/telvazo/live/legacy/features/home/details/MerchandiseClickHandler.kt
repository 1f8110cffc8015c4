package com.telvazo.live.legacy.features.home.details

import kotlinx.coroutines.Dispatchers
import app.support.AuthSession
import app.support.EventSink
import app.support.IsoDateFormats
import app.support.SendTiming
import app.support.TrackedEvent
import android.content.Intent
import android.net.Uri
import com.telvazo.live.legacy.data.model.api.FullStreamData
import java.util.Date
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Merchandise click listener.
 */
/* 商品クリック処理を担当。 */
class MerchandiseClickHandler(private val fragment: EventDetailsAndWaitingRoomFragment) : Function1<FullStreamData.Merchandise, Unit> {

    override fun invoke(merchandise: FullStreamData.Merchandise) {
        // The link opens first, so it opens even when no stream data is available for tracking.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(merchandise.link))
        fragment.startActivity(intent)

        // Without stream data, nothing is tracked and no details are shown.
        fragment.eventDetailViewModel.streamData.value?.let { eventDetailData ->

            val eventName = eventDetailData.title ?: ""
            // time is in seconds and Date takes milliseconds: 1700000000 becomes 1700000000000,
            // kept in Long by 1000L.
            val eventDate = IsoDateFormats.rfc3339DateFormat.format(Date(eventDetailData.time * 1000L))
            val performerName = eventDetailData.performer.name

            // A missing title, user ID or session ID is sent as an empty string.
            // The merchandise click event: the event, its stream (no timestamp or watch time
            // before the stream), the viewer and the item, from the "menu" screen.
            val event = TrackedEvent(
                eventDetailData.eventId,
                eventName,
                eventDetailData.id,
                eventDate,
                performerName,
                fragment.eventDetailViewModel.streamId,
                0,
                AuthSession.getSessionId() ?: "",
                AuthSession.getUserId() ?: "",
                AuthSession.getUserName() ?: "",
                merchandise.id,
                merchandise.title,
                merchandise.store.name,
                "menu",
                SendTiming("now")
            )

            // Nothing is sent when no sink instance exists.
            EventSink.instance?.track(event)

            fragment.lifecycleScope.launch(Dispatchers.IO) {
                fragment.logShopPurchase(eventDetailData, merchandise)
            }
        }
    }
}
