/*
 * On each for-you change signal, requests a refresh only if the filter-bar item carrying a sticker
 * icon is selected.
 */
package com.telvazo.android.presentation.home.fragment

import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

private suspend fun ExploreTabFragment.collectForYouChanges() {
    genreRecommendationViewModel.forYouJustChangedFlow.asSharedFlow().collectLatest {
        val forYouSelected = binding!!.filterBar.items.find {
            it.hasStickerIcon()
        }?.selected ?: false
        if (forYouSelected) {
            exploreTabViewModel.refreshTrigger.tryEmit(Unit)
        }
    }
}
