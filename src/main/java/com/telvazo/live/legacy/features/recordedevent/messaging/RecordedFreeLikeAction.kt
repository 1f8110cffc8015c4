/*
 * Handles a tap on the free-like action of a recorded event. It schedules a refresh of the like
 * layout before that layout's next draw, and sends a like message over the socket when one is
 * connected. If stream data is loaded, it also records the heart click and sends an analytics
 * event with the event's details. Missing stream data skips the click record and the tracking, but
 * not the socket message.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.AnalyticsEvent16
import app.support.AppUtils2
import app.support.AuthSession
import app.support.IsoDateFormats
import app.support.EventSink as MoEngageHelper
import app.support.RecordedMessageRefresher
import androidx.core.view.OneShotPreDrawListener
import com.google.gson.JsonObject

internal class RecordedFreeLikeAction(private val fragment: RecordedMessageActionsFragment) : () -> Unit {
    override fun invoke() {
        val freeLikeLayout = fragment.binding.layActionFreeLike
        // The refresher bound to this fragment runs once, before the free-like layout is next drawn.
        OneShotPreDrawListener.add(freeLikeLayout, RecordedMessageRefresher(freeLikeLayout, fragment))
        val model = fragment.recordedEventViewModel
        // The socket message goes out only while the view model reports a connected socket;
        // otherwise it is not sent, and nothing here retries it.
        if (model.socketConnected) {
            val jsMessage = JsonObject()
            jsMessage.addProperty("ct", 80)
            model.sendSocketMessage(jsMessage.toString())
        }
        val data = fragment.recordedEventViewModel.streamData.value
        if (data != null) {
            val title = data.title
            // A null title becomes an empty string, so both the click handler and the analytics
            // event get a non-null title.
            val titleOrEmpty = if (title == null) "" else title
            model.freeHeartClickHandler.addEvent(data.eventId, titleOrEmpty, data.id, "RECORDED_EVENT_PLAYER_PAGE")
            val eventTitle = if (data.title == null) "" else data.title
            // The event time is multiplied by 1000 before formatting; for example, a time of 90 is
            // passed as 90000.
            val eventDateTimeStarted = AppUtils2.formatDate(
                data.time * 1000,
                IsoDateFormats.isoDateFormat,
                "rfc3339DateFormat.format( Date(timeInMillis) )"
            )
            val streamTimestamp = fragment.recordedEventViewModel.getStreamTimestamp()
            val streamDuration = fragment.recordedEventViewModel.getStreamDurationSeconds()
            val streamSessionId = fragment.recordedEventViewModel.streamSessionId
            val currentId = AuthSession.currentId()
            // A user with no current id is tracked with an empty customer id.
            val customerId = if (currentId == null) "" else currentId
            val whenSent = fragment.recordedEventViewModel.getVanguardStatus()
            val event = AnalyticsEvent16(streamDuration, streamTimestamp, whenSent, data.eventId, eventTitle, eventDateTimeStarted, data.performer.name, data.barcodeId, data.userName, customerId, streamSessionId)
            val tracker = MoEngageHelper.tracker
            // Tracking is skipped when no tracker is registered, and the event is dropped.
            if (tracker != null) {
                tracker.track(event)
            }
        }
    }
}
