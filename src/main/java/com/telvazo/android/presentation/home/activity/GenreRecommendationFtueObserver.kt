/*
 * Collects the non-null genre list state and hands each value to the FTUE collector; since a state
 * flow never completes, this suspends until its coroutine is cancelled.
 */
package com.telvazo.android.presentation.home.activity

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull

class GenreRecommendationFtueObserver(
    private val activity: HomeActivity2,
) {
    suspend fun observe() {
        activity.genreRecommendationViewModel.genreListState
            .asStateFlow()
            .filterNotNull()
            .collect(GenreRecommendationFtueCollector(activity))
    }
}
