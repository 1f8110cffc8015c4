/*
 * Takes swipe-up data, drops null events, and passes the rest to the overlay's recommendation box.
 */
package com.telvazo.live.legacy.features.swipe

import com.telvazo.android.data.models.swipeup.SwipeupData

internal class RecommendationFilterCallback(
    private val fragment: SwipeLiveFragment
) : (SwipeupData?) -> Unit {

    /**
     * If the data or its events are null, the box keeps whatever it showed before.
     */
    override fun invoke(it: SwipeupData?) {
        with(fragment) {
            // Leave out the event this fragment was opened with.
            it?.events?.filterNotNull()?.filter {
                it.id != swipeupArgument.id
            }?.let(binding.eventStartEndOverlay::setRecommendationBoxData)
        }
    }
}
