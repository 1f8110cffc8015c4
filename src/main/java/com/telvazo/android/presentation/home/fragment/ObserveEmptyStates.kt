/*
 * Starts the fragment's observers as sibling coroutines in the receiver scope, each collecting one
 * stream, so they run concurrently and are all cancelled together with that scope.
 */
package com.telvazo.android.presentation.home.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal fun CoroutineScope.observeEmptyStates(
    exploreTabFragment: ExploreTabFragment,
    shouldShowEmptyStateWithFilterSelected: Flow<Boolean>,
    refreshError: Flow<Throwable?>,
) {
    // The function returns right after launching these, and none of the calls suspend it.
    launch { exploreTabFragment.observeItems() }
    launch { exploreTabFragment.observeErrors() }
    launch { exploreTabFragment.observeLoadStates() }
    launch {
        exploreTabFragment.observeEmptyStateWithFilter(shouldShowEmptyStateWithFilterSelected)
    }
    launch { exploreTabFragment.observeRefreshError(refreshError) }
    launch { exploreTabFragment.observeRefreshes() }
    launch { exploreTabFragment.observeLoading() }
    launch {
        // A shared flow's collect never completes on its own, so this coroutine lives until the
        // scope ends.
        exploreTabFragment.sharedViewModel.emptyStateEvents.asSharedFlow()
            .collect(EmptyStateCollector(exploreTabFragment))
    }
}
