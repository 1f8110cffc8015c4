package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.AnalyticsEvent16
import app.support.AppUtils2
import app.support.AuthSession
import app.support.IsoDateFormats
import app.support.EventSink as MoEngageHelper
import app.support.RecordedMessageRefresher
import androidx.core.view.OneShotPreDrawListener
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.google.gson.JsonObject

internal class RecordedMessageActionsFragmentSetupUI31(private val fragment: RecordedMessageActionsFragment) : () -> Unit {
    override fun invoke() {
        val i = RecordedMessageActionsFragment.INITIAL_INDEX
        val a = fragment.binding
        val t = a.layActionFreeLike
        // The refresher bound to this fragment runs once, before the free-like layout is next drawn.
        OneShotPreDrawListener.add(t, RecordedMessageRefresher(t, fragment))
        val model = fragment.recordedEventViewModel
        // The socket message is sent only while connected; when disconnected it is dropped, not
        // queued.
        if (model.socketConnected) {
            val jsMessage = JsonObject()
            val integer: Int = 80
            jsMessage.addProperty("ct", integer)
            val s = jsMessage.toString()
            model.sendSocketMessage(s)
        }
        val a2 = fragment.recordedEventViewModel.streamData.value
        val data = (a2 as FullStreamData?)
        // Without stream data, both the free-heart handling and the analytics event are skipped.
        if (data != null) {
            val fragment1 = fragment
            val model1 = fragment1.recordedEventViewModel
            val s = data.eventId
            val s1 = data.title
            // A missing title is passed on as an empty string, here and in the analytics event.
            val s2 = if (s1 == null) "" else s1
            val s3 = data.id
            model1.freeHeartClickHandler.addEvent(s, s2, s3, "RECORDED_EVENT_PLAYER_PAGE")
            val s4 = data.eventId
            val s5 = data.title
            val s6 = if (s5 == null) "" else s5
            // data.time is multiplied by 1000, so it is read as seconds; for example, 90 becomes
            // 90000 milliseconds.
            val s7 = AppUtils2.formatDate(
                data.time * 1000,
                IsoDateFormats.isoDateFormat,
                "rfc3339DateFormat.format( Date(timeInMillis) )"
            )
            val s8 = data.barcodeId
            val s9 = data.userName
            val u = fragment1.recordedEventViewModel.getStreamTimestamp()
            val l = fragment1.recordedEventViewModel.getStreamDurationSeconds()
            val s10 = fragment1.recordedEventViewModel.streamSessionId
            val s11 = AuthSession.currentId()
            val s12 = if (s11 == null) "" else s11
            val m = fragment1.recordedEventViewModel.getVanguardStatus()
            val s13 = data.performer.name
            val x = AnalyticsEvent16(l, u, m, s4, s6, s7, s13, s8, s9, s12, s10)
            val b = MoEngageHelper.tracker
            // Tracking is skipped when no tracker is registered, and the event is dropped.
            if (b != null) {
                b.track(x)
            }
        }
    }
}
