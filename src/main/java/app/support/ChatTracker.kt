package app.support

import com.telvazo.beacon.model.Event

/** The beacon event of a chat line or shout that the viewer sent in a live stream. */
object ChatTracker {
    fun trackMessageSent(
        deviceId: String, eventId: String, eventTitle: String, eventUuid: String, screenName: String,
        chatRoomId: String, message: String,
    ) {
        val now = System.currentTimeMillis().formatTimestamp()
        val params = mapOf(
            "live_event_id" to eventId,
            "live_event_title" to eventTitle,
            "live_event_uuid" to eventUuid,
            "chat_room_id" to chatRoomId,
            "message" to message,
            "source_page" to screenName,
            "device_id" to deviceId,
        )
        EventSink.tracker?.sendBeacon(Event(eventUuid, "LIVE_EVENT", "CHAT_SENT", "LIVE_EVENT_PLAYER_PAGE", now, params))
    }
}
