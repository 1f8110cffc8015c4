/*
 * Follows the streamer from a nudge by finding the header fragment in the fragment_header
 * container; the cast requires a LiveStreamHeaderFragment to be there.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.header.LiveStreamHeaderFragment

class NudgeFollowCallback(
    private val fragment: LiveStreamMessageActionsFragment
) : () -> Unit {
    override fun invoke() {
        val streamHeaderFragment =
            fragment.parentFragmentManager.findFragmentById(R.id.fragment_header)
        (streamHeaderFragment as LiveStreamHeaderFragment).followStreamerFromNudge()
    }
}
