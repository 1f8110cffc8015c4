/*
 * Click action that leaves the live stream for a performer page. It reads the parent
 * LiveStreamFragment's current stream data and the hosting activity's intent extras. If the
 * current performer is the caller and the screen came from the streamer activity, it just exits
 * the stream. Otherwise it unregisters the fragment's broadcast receiver and launches an
 * ACTION_VIEW intent for the performer deeplink, with the extended event ID chain, the web link
 * and a call source.
 */
package com.telvazo.live.legacy.features.livestream.header

import app.support.EventTracker
import app.support.LogHub
import android.content.Intent
import android.net.Uri
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment

internal class EventInfoDeeplinkAction(
    private val fragment: LiveStreamHeaderFragment,
    private val event: FullStreamData
) : () -> Unit {
    override fun invoke() {
        // This throws if the header has no parent fragment or if the parent is not a
        // LiveStreamFragment.
        val liveStreamFragment = fragment.requireParentFragment() as LiveStreamFragment
        // The deeplink comes from the event passed in, while the web link extra below comes from
        // the current stream data, so the two can belong to different objects.
        val deeplinkUri = event.performerPageLinkCta.deeplink
        // If the stream data holds no value, the action does nothing at all: no flag is set,
        // nothing is unregistered and there is no navigation.
        liveStreamFragment
            .liveStreamViewModel.streamData.value?.let {
                // This is set on every path past this point, including the plain exit branch.
                liveStreamFragment.needsReRegistration = true
                val callerUsername = liveStreamFragment.requireActivity().intent
                    .getStringExtra("KEY_SOURCE_STREAMER_USERNAME")

                val isFromStreamerActivity = liveStreamFragment.requireActivity().intent
                    .getBooleanExtra("KEY_IS_FROM_STREAMER_ACTIVITY", false)

                // The list is new, so the host view model's chain stays unchanged. With a chain
                // [a, b] and current event c, the extra carries [a, b, c].
                val eventIdChain = ArrayList<String>().apply {
                    addAll(liveStreamFragment.liveHostViewModel.eventIdChain)
                    add(it.eventId)
                }

                LogHub.debug("event ID chain $eventIdChain")

                // The streamer-activity flag is checked only when the current performer matches
                // the caller; any other performer always goes to the deeplink.
                if (it.performer.username == callerUsername) {
                    //if IS_FROM_STREAMER_ACTIVITY is true
                    if (isFromStreamerActivity) {
                        // This path leaves the broadcast receiver registered and starts no
                        // activity.
                        liveStreamFragment.exitLiveStream()
                    } else {
                        // The receiver is unregistered before the new activity starts, on both
                        // deeplink paths.
                        EventTracker.unregisterReceiver(
                            liveStreamFragment.requireContext(),
                            liveStreamFragment.broadcastReceiver
                        )
                        LogHub.debug("unregister local receiver broadcast receiver")
                        // It is started from the activity, so the result for this request code
                        // arrives in the activity's onActivityResult, not in a fragment's.
                        liveStreamFragment.requireActivity().startActivityForResult(
                            Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUri)).apply {
                                putExtra(
                                    "KEY_EVENT_ID_CHAIN",
                                    eventIdChain
                                )

                                putExtra(
                                    "KEY_PERFORMER_WEBLINK",
                                    it.performerPageLinkCta.webLink
                                )
                                putExtra("KEY_CALL_SOURCE", "livestream")
                            },
                            12
                        )
                    }
                } else {
                    EventTracker.unregisterReceiver(
                        liveStreamFragment.requireContext(),
                        liveStreamFragment.broadcastReceiver
                    )
                    LogHub.debug("unregister local receiver broadcast receiver")
                    // This builds the same intent and extras as the matching-performer branch.
                    liveStreamFragment.requireActivity().startActivityForResult(
                        Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUri)).apply {
                            putExtra(
                                "KEY_EVENT_ID_CHAIN",
                                eventIdChain
                            )
                            putExtra(
                                "KEY_PERFORMER_WEBLINK",
                                it.performerPageLinkCta.webLink
                            )
                            putExtra("KEY_CALL_SOURCE", "livestream")
                        },
                        12
                    )
                }
            }
    }
}
