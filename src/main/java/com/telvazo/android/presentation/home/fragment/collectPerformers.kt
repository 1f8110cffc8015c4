package com.telvazo.android.presentation.home.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

private suspend fun ExploreTabFragment.collectPerformers(scope: CoroutineScope) {
    // collectLatest cancels an unfinished action when a newer catalog page arrives.
    registerItemListeners(exploreTabViewModel.catalogPages).collectLatest(PerformersCollectorAction(this, scope))
}
