/*
 * Handles a click on an upcoming-schedule link by opening the linked event, finishing the current
 * activity, or showing a toast that the user is already there. It reads the current stream data
 * from the parent LiveStreamFragment, takes the eid query parameter from the link, and builds the
 * chain of event ids already visited, which is passed on with each new activity. Nothing happens
 * while the stream data is null.
 */
package com.telvazo.live.legacy.features.livestream.header

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.support.EventTracker
import app.support.LogHub
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment

internal class UpcomingScheduleClickAction(
    private val viewController: LiveStreamHeaderFragment
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // The cast throws if this header is not hosted inside a LiveStreamFragment.
        val liveStreamFragment = viewController.requireParentFragment() as LiveStreamFragment
        liveStreamFragment.liveStreamViewModel.getStreamData().d()?.let { streamData ->
            liveStreamFragment.needsReRegistration = true
            // getQueryParameter yields null when the link has no eid, so it counts as a different
            // event, the stream is stopped, and the chain check finds no match, which opens the
            // link.
            val linkedEventId: String? = Uri.parse(it).getQueryParameter("eid")

            val eventIdChain = liveStreamFragment.requireActivity().intent.getStringArrayListExtra(
                "KEY_EVENT_ID_CHAIN"
            )
            val currentEventId = streamData.eventId
            // The stream is stopped and its state cleared before the branch is chosen, unless
            // the linked event is the one already being watched.
            if (linkedEventId != currentEventId) {
                liveStreamFragment.liveStreamViewModel.stopStream()
                liveStreamFragment.liveStreamViewModel.clearStreamState()
            }
            // The new chain is the host view model's chain plus the current event, so with chain
            // [a, b] while watching c it becomes [a, b, c].
            val newEventIdChain = ArrayList<String>()
            newEventIdChain.addAll(liveStreamFragment.liveHostViewModel.eventIdChain)
            newEventIdChain.add(streamData.eventId)
            LogHub.debug("event ID chain $eventIdChain")
            // Open the linked event unless it was already opened earlier in this chain
            if (!newEventIdChain.contains(linkedEventId)) {
                // The broadcast receiver is unregistered before the linked event is launched, and
                // the extended chain is passed along as an extra.
                EventTracker.unregisterReceiver(
                    liveStreamFragment.requireContext(), liveStreamFragment.broadcastReceiver
                )
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it)).apply {
                    putExtra("KEY_IS_FROM_STREAMER_ACTIVITY", false)
                    putExtra(
                        "KEY_SOURCE_STREAMER_USERNAME", streamData.performer.username
                    )
                    putStringArrayListExtra(
                        "KEY_EVENT_ID_CHAIN", newEventIdChain
                    )
                }
                // Launched from the host activity for a result with request code 10.
                liveStreamFragment.requireActivity().startActivityForResult(intent, 10)
            } else if (linkedEventId != currentEventId) {
                // The linked event appears earlier in the chain, for example a in [a, b, c], so
                // this activity is finished instead of opening that event again.
                liveStreamFragment.requireActivity().finish()
            } else {
                // Reached only when the linked event is the current one, and in that case the
                // stream was not stopped above.
                Toast.makeText(
                    liveStreamFragment.requireContext(), "But you're already there",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
