/*
 * Suspends for two seconds, then asks the message-and-actions child fragment to animate shout
 * mode, but only while the view lifecycle is resumed.
 */
package com.telvazo.live.legacy.features.livestream

import androidx.lifecycle.Lifecycle
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment
import kotlinx.coroutines.delay

internal suspend fun LiveStreamFragment.showRecommendationBox() {
    delay(2000)
    // Checked after the delay, so the animation is skipped if the view left RESUMED while waiting.
    if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_message_and_actions)
            as LiveStreamMessageActionsFragment
        fragment.animateShoutMode(fragment.isLayoutPending.not())
    }
}
