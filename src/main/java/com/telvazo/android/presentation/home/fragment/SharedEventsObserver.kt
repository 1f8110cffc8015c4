/*
 * Collects the recommendation view model's shared events, passing each flag to
 * AccessTokenCollector, which may refresh the item list.
 */
package com.telvazo.android.presentation.home.fragment

import kotlinx.coroutines.flow.asSharedFlow

internal class SharedEventsObserver(
    private val fragment: ExploreTabFragment,
) {
    suspend operator fun invoke() {
        fragment.genreRecommendationViewModel.value.sharedEvents.asSharedFlow()
            .collect(
                AccessTokenCollector(fragment)
            )
    }
}
