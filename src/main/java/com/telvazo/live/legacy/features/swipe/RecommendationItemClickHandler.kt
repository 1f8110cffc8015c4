/*
 * Sends a recommendation click through the host activity's co-hosting status check. It hands over
 * an action built from the fragment and the clicked event.
 */
package com.telvazo.live.legacy.features.swipe

import com.telvazo.android.data.models.swipeup.SwipeupEvents
import com.telvazo.live.legacy.features.CheckCoHostingStatusInterface

/**
 * Handles a click on an item in the recommendation box.
 */
internal class RecommendationItemClickHandler(
    private val fragment: SwipeLiveFragment
) : (SwipeupEvents) -> Unit {
    /**
     * The host activity must implement CheckCoHostingStatusInterface, or the cast throws
     * ClassCastException.
     */
    override fun invoke(event: SwipeupEvents) {
        (fragment.requireActivity() as CheckCoHostingStatusInterface).checkCoHostingStatus(
            RecommendationBoxSwipeEventItemClickAction(
                fragment = fragment,
                item = event
            )
        )
    }
}
