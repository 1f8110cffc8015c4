package com.telvazo.live.legacy.features.home.details

import kotlinx.coroutines.Dispatchers
import app.support.AuthSession
import app.support.EventSink
import app.support.IsoDateFormats
import app.support.SentTime
import app.support.TrackedEvent
import app.support.ww1
import android.content.Intent
import android.net.Uri
import com.telvazo.live.legacy.data.model.api.FullStreamData
import java.util.Date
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
        fragment.eventDetailViewModel.streamData.d()?.let { eventDetailData ->

            val eventName = eventDetailData.title ?: ""
            // time is in seconds and Date takes milliseconds: 1700000000 becomes 1700000000000,
            // kept in Long by 1000L.
            val eventDate = IsoDateFormats.rfc3339DateFormat.format(Date(eventDetailData.time * 1000L))
            val performerName = eventDetailData.performer.name
            val viewerCount = fragment.eventDetailViewModel.viewerCount()
            fragment.sharedViewModel

            // A missing title, user ID or session ID is sent as an empty string.
            val event = TrackedEvent(
                eventId = eventDetailData.eventId,
                eventName = eventName,
                barcodeId = eventDetailData.barcodeId,
                eventDate = eventDate,
                performerName = performerName,
                viewerCount = viewerCount,
                watchDuration = 0,
                streamId = fragment.eventDetailViewModel.streamId,
                uid = AuthSession.getUserId() ?: "",
                sessionId = AuthSession.getSessionId() ?: "",
                productId = merchandise.id,
                productName = merchandise.title,
                storeId = merchandise.store.id,
                screen = "menu",
                source = SentTime.Now
            )

            // Nothing is sent when no sink instance exists.
            EventSink.instance?.track(event)

            ww1.h(fragment).launch(Dispatchers.IO) {
                fragment.showMerchandiseDetails(eventDetailData, merchandise)
            }
        }
    }
}
