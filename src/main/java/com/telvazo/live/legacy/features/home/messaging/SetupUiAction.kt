/*
 * Runs setup steps for the message actions fragment. It attaches a layout listener to the
 * free-like area and sends a raw message when connected. When the stream data is FullStreamData,
 * it also records a live event detail view and sends an analytics event built from the stream
 * data, session and chat title.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.AnalyticsEvent
import app.support.EventSink
import app.support.AuthSession
import app.support.EventSource
import app.support.IsoDateFormats
import com.google.gson.JsonObject
import com.telvazo.live.legacy.data.model.api.FullStreamData
import java.util.Date

internal class SetupUiAction(
    private val fragment: MessageActionsFragment,
) : () -> Unit {
    override fun invoke() {
        val binding = fragment.binding
        val vm = fragment.viewModel

        binding.layActionFreeLike.addOnLayoutChangeListener(
            FloatingSpawnPointLayoutListener(fragment)
        )

        // Nothing is sent when not connected; the payload serializes to {"ct":80}.
        if (vm.connected) {
            val jsMessage = JsonObject()
            jsMessage.addProperty("ct", 80)
            val m = jsMessage.toString()
            vm.sendRawMessage(m)
        }

        val details = vm.streamData.value
        // Any other stream data value, including null, skips both tracking calls.
        if (details is FullStreamData) {
            vm.streamEventTracker.trackLiveEventDetail(
                details.eventId,
                details.title.orEmpty(),
                details.id,
                "LIVE_EVENT_DETAIL_PAGE"
            )

            val DefaultAttribute = AnalyticsEvent(
                0,
                vm.streamAgeSeconds,
                EventSource.LiveStream,
                details.eventId,
                details.title.orEmpty(),
                IsoDateFormats.rfc3339DateFormat.format(Date(details.time * 1000)),
                details.performer.name,
                details.barcodeId,
                details.userName,
                AuthSession.userId().orEmpty(),
                vm.chatTitle,
            )

            // The event is dropped when no tracker is set.
            EventSink.tracker?.send(DefaultAttribute)
        }
    }
}
