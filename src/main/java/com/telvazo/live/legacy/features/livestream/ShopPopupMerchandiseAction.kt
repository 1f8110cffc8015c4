/*
 * Handles a tap on a merchandise item in the shop popup. When the stream data is loaded and
 * started, it records the click through EventSink's tracker, when set, and through AnalyticsEvents
 * in a coroutine on the fragment's lifecycle scope. Then, whatever the stream state, it opens the
 * item's link in an external activity. A missing handler for the link is ignored; other exceptions
 * reach the caller.
 */
package com.telvazo.live.legacy.features.livestream

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import app.support.AnalyticsEvents
import app.support.AppDispatchers
import app.support.AuthSession
import app.support.IsoDateFormats
import app.support.EventSink
import app.support.StreamStatus
import app.support.TrackedEvent
import com.telvazo.live.legacy.data.model.api.FullStreamData
import java.util.Date
import kotlinx.coroutines.launch

internal class ShopPopupMerchandiseAction(
    private val fragment: LiveStreamFragment
) : (FullStreamData.Merchandise) -> Unit {
    override fun invoke(merchandise: FullStreamData.Merchandise) {
        try {
            // With null stream data or a stream that is not started, no tracking happens, but the
            // link is still opened below.
            fragment.liveStreamViewModel.streamData.value?.let { streamData ->
                    if (StreamStatus.isStarted(streamData)) {
                        val eventId = streamData.eventId
                        val eventName = streamData.title ?: ""
                        val eventBarCodeId = streamData.barcodeId
                        // streamData.time is taken as seconds and scaled to milliseconds for Date,
                        // so 90 becomes 90,000 ms before RFC 3339 formatting.
                        val eventStartDate = IsoDateFormats.rfc3339DateFormat
                            .format(Date(streamData.time * 1000))
                        val eventSportCategory =
                            streamData.performer.name
                        val startTime =
                            fragment.liveStreamViewModel.getStreamTimestampSeconds()
                        val watchingViewersCount =
                            fragment.liveStreamViewModel.getStreamDurationSeconds()
                        val sportCategory =
                            fragment.liveStreamViewModel.streamSessionId
                        // A missing user id or name is sent as an empty string.
                        val userId =
                            AuthSession.getUserId()
                                ?: ""
                        val userName =
                            AuthSession.getUserName()
                                ?: ""
                        val merchandiseId = merchandise.id
                        val merchandiseTitle = merchandise.title
                        val storeId = merchandise.store.name

                        val trackedEvent =
                            TrackedEvent(
                                eventId,
                                eventName,
                                eventBarCodeId,
                                eventStartDate,
                                eventSportCategory,
                                startTime,
                                watchingViewersCount,
                                sportCategory,
                                userId,
                                userName,
                                merchandiseId,
                                merchandiseTitle,
                                storeId,
                                "menu",
                                fragment.liveStreamViewModel.getVanguardStatus(),
                            )
                        // With no tracker set, the safe call skips this event, while the
                        // AnalyticsEvents call below still runs.
                        EventSink.tracker?.track(trackedEvent)

                        (fragment.lifecycleScope).launch(AppDispatchers.Main) {
                            // This runs later on the main dispatcher, so requireContext is read
                            // when the coroutine starts, not when the tap is handled.
                            val context = fragment.requireContext()
                            // ANDROID_ID falls back to an empty string when null or when the
                            // lookup throws.
                            val deviceId =
                                try {
                                    Settings.Secure.getString(
                                        context.contentResolver,
                                        Settings.Secure.ANDROID_ID,
                                    ) ?: ""
                                } catch (e: Exception) {
                                    ""
                                }
                            AnalyticsEvents.trackMerchandiseClick(
                                deviceId,
                                eventId,
                                eventName,
                                streamData.id,
                                merchandiseId,
                                storeId,
                                merchandiseTitle,
                            )
                        }
                    }
            }
            // The link is opened for any stream state. If no installed activity handles the URI,
            // startActivity throws ActivityNotFoundException, which the catch below ignores.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(merchandise.link))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            fragment.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // No activity can open the link; ignore
        }
    }
}
