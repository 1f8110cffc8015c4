/*
 * Suspends while collecting the view model's recommendations and submits each emitted list to the
 * fragment's video adapter.
 */
package com.telvazo.live.legacy.features.swipe

import kotlinx.coroutines.flow.collectLatest

class ListenRecommendationsAction(private val fragment: SwipeLiveFragment) {
    suspend operator fun invoke() = fragment.liveHostViewModel.recommendations.collectLatest(fragment.videoAdapter::submitList)
}
