/*
 * Mirrors a boolean empty-state flow into performersLiveData: true puts one EmptyStateItem in the
 * loading slot, and false empties that slot.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.EmptyStateItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun ExploreTabFragment.collectEmptyState(shouldShowEmptyStateWithFilterSelected: Flow<Boolean>) {
    shouldShowEmptyStateWithFilterSelected.collectLatest { isEmpty ->
        performersLiveData.apply {
            if (isEmpty) {
                // updateState runs only when showEmpty actually flips, so repeated equal values
                // don't re-trigger it.
                if (!showEmpty) {
                    showEmpty = true
                    updateState()
                }
                // The slot is cleared before adding, so it ends holding exactly one placeholder.
                loadingLiveData.clear()
                loadingLiveData.add(EmptyStateItem(0))

            } else {
                if (showEmpty) {
                    showEmpty = false
                    updateState()
                }
                loadingLiveData.clear()

            }
        }

    }
}
