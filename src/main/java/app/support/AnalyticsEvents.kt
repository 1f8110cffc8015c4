package app.support

import com.telvazo.beacon.model.Event
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument

/** A module object of the app graph that the factories hold; kind tells which one it stands for. */
class AnalyticsEvents(@JvmField val kind: Int) {

    /** Beacon events of the recorded-event players, queued through the app-wide [EventSink]. */
    companion object {
        private const val RECORDED_PAGE = "RECORDED_EVENT_PLAYER_PAGE"

        /** The viewing window from the previous beat ([lastBeatTime], 0 on the first) to [curTime]. */
        @JvmStatic
        fun trackHeartbeat(
            argument: RecordedEventArgument, idClient: String, deviceId: String, deepLink: String?,
            source: String, lastBeatTime: Long, curTime: Long, sessionId: String,
        ) = sendRecorded(argument, idClient, deviceId, deepLink, source, lastBeatTime, curTime,
            mapOf("stream_session_id" to sessionId))

        /** A switch to another video of the event: a window that starts and ends now. */
        @JvmStatic
        fun trackVideoEvent(
            argument: RecordedEventArgument, idClient: String, deviceId: String, deepLink: String?,
            source: String, curTime: Long,
        ) = sendRecorded(argument, idClient, deviceId, deepLink, source, curTime, curTime,
            mapOf("event_triggered_name" to "Recorded Event Video Played"))

        @JvmStatic
        fun trackRecordedVideoStart(
            arg: RecordedEventArgument, sessionId: String, orientation: String, deepLink: String?,
            referrer: String, startTime: Long,
        ) = sendRecorded(arg, arg.videoId, null, deepLink, referrer, startTime, startTime,
            mapOf("stream_session_id" to sessionId, "orientation" to orientation,
                "event_triggered_name" to "Recorded Video Started"))

        @JvmStatic
        fun trackRecordedVideoHeartbeat(
            arg: RecordedEventArgument, sessionId: String, orientation: String, deepLink: String?,
            referrer: String, startTime: Long, endTime: Long, registrationTag: String,
        ) = sendRecorded(arg, arg.videoId, null, deepLink, referrer, startTime, endTime,
            mapOf("stream_session_id" to sessionId, "orientation" to orientation,
                "registration_tag" to registrationTag))

        /**
         * Tracks a token purchase whose consumption failed (the sync worker retries it), with the
         * source the top-up came from, like the other "LV TopUp" events.
         */
        @JvmStatic
        fun trackTokenConsumptionFailed(source: String?, orderId: String?, purchaseToken: String?) {
            EventSink.tracker?.trackEvent(NamedAnalyticsEvent("LV TopUp Consumption Failed", linkedMapOf(
                "Event Timestamp" to (System.currentTimeMillis() / 1000).toString(), "source" to source,
                "order_id" to orderId, "purchase_token" to purchaseToken, "payment_platform" to "playstore"),
                false, 124))
        }

        /** A tap on a shop item in a recorded event's chat, queued as a beacon event. */
        @JvmStatic
        fun trackShopClick(
            androidId: String, streamId: String, streamName: String, streamCode: String,
            productCode: String, productPrice: String, productThumbnail: String,
        ) {
            val params = mapOf(
                "device_id" to androidId, "recorded_event_id" to streamId, "recorded_event_title" to streamName,
                "product_code" to productCode, "product_price" to productPrice, "product_thumbnail" to productThumbnail,
            )
            EventSink.tracker?.sendBeacon(Event(streamCode, "RECORDED_EVENT", "SHOP_CLICKED", RECORDED_PAGE,
                System.currentTimeMillis().formatTimestamp(), params))
        }

        /** A tap on the live player's shop button, queued as a beacon event. */
        @JvmStatic
        fun trackShopButtonClick(androidId: String, eventId: String, eventName: String, streamId: String, shopTitle: String) =
            sendLive(eventId, "SHOP_CLICKED", mapOf("device_id" to androidId, "live_event_id" to streamId,
                "live_event_title" to eventName, "shop_title" to shopTitle))

        /** A tap on a merchandise of the live player's shop popup, queued as a beacon event. */
        @JvmStatic
        fun trackMerchandiseClick(
            androidId: String, eventId: String, eventName: String, streamId: String,
            merchandiseId: String, storeId: String, merchandiseTitle: String,
        ) = sendLive(eventId, "MERCHANDISE_CLICKED", mapOf("device_id" to androidId, "live_event_id" to streamId,
            "live_event_title" to eventName, "merchandise_id" to merchandiseId, "store_id" to storeId,
            "merchandise_title" to merchandiseTitle))

        /**
         * A live event's page was viewed: in [orientation], from [sourcePage] or [deepLink], before
         * ("pre") or after ("post") the event, with its status label.
         */
        @JvmStatic
        fun trackEventView(data: FullStreamData, orientation: String, sourcePage: String, deepLink: String, phase: String, status: String) =
            sendLive(data.id, "VIEWED", mapOf("live_event_title" to (data.title ?: ""), "orientation" to orientation,
                "source_page" to sourcePage, "deeplink" to deepLink, "phase" to phase, "status" to status))

        /** The recorded player's form of [trackEventView]: it names the performer instead of the orientation. */
        @JvmStatic
        fun trackStreamView(data: FullStreamData, performerUsername: String?, sourcePage: String, deepLink: String, phase: String, status: String) =
            sendLive(data.id, "VIEWED", mapOf("live_event_title" to (data.title ?: ""), "performer_username" to (performerUsername ?: ""),
                "source_page" to sourcePage, "deeplink" to deepLink, "phase" to phase, "status" to status))

        private fun sendLive(eventId: String, category: String, params: Map<String, String>) =
            EventSink.tracker?.sendBeacon(Event(eventId, "LIVE_EVENT", category, "LIVE_EVENT_PLAYER_PAGE",
                System.currentTimeMillis().formatTimestamp(), params))

        /** A tap on a shop item in a live event's chat, queued as a beacon event (chat). */
        @JvmStatic
        fun trackShopOpen(
            deviceID: String, liveEventID: String, streamTitle: String, organizerID: String,
            productID: String, productName: String, device: String,
        ) = sendLive(organizerID, "SHOP_CLICKED", mapOf(
            "device_id" to deviceID, "live_event_id" to liveEventID, "live_event_title" to streamTitle,
            "product_id" to productID, "product_name" to productName, "device" to device,
        ))

        private fun sendRecorded(
            argument: RecordedEventArgument, videoId: String?, deviceId: String?, deepLink: String?,
            source: String, startTime: Long, endTime: Long, extra: Map<String, String>,
        ) {
            val params = mapOf(
                "start_tick" to startTime.formatTimestamp(),
                "finish_tick" to endTime.formatTimestamp(),
                "recorded_event_id" to argument.id,
                "recorded_event_title" to argument.eventName,
                "video_id" to videoId,
                "source_page" to source,
                "deeplink" to deepLink,
                "device_id" to deviceId,
            ).filterValues { it != null } + extra
            val event = Event(argument.id ?: "", "RECORDED_EVENT", "PLAYED", RECORDED_PAGE,
                System.currentTimeMillis().formatTimestamp(), params)
            LogHub.debug("tracking beacon event $event")
            EventSink.tracker?.sendBeacon(event)
        }
    }
}
