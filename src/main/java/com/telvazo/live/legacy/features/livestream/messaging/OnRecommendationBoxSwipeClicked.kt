/*
 * Routes a swipe click on a recommendation-box item through the host activity's co-hosting status
 * check instead of handling it here.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import com.telvazo.live.legacy.features.CheckCoHostingStatusInterface
import com.telvazo.android.data.models.swipeup.SwipeupEvents
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnRecommendationBoxSwipeClicked(receiver: Any) :
	FunctionReferenceImpl(
		1,
		receiver,
		LiveStreamMessageActionsFragment::class.java,
		"handleRecommendationBoxSwipeEventItemClick",
		"handleRecommendationBoxSwipeEventItemClick(Lcom/telvazo/android/data/models/swipeup/SwipeupEvents;)V",
		0
	), (SwipeupEvents) -> Unit {
	override fun invoke(event: SwipeupEvents) {
		val fragment = receiver as LiveStreamMessageActionsFragment

		// The host activity must implement CheckCoHostingStatusInterface, or this cast throws
		// ClassCastException.
		val cohostActivity = fragment.requireActivity() as CheckCoHostingStatusInterface

		// The fragment and event are captured in the callback, and when it runs is left to the
		// activity.
		cohostActivity.checkCoHostingStatus(HandleRecommendationBoxSwipeEventItemClick(fragment, event))
	}
}
