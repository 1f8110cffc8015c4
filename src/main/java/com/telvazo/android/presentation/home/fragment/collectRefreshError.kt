/*
 * Turns a refresh error into one retryable ErrorItem in performersLiveData's loading slot, and
 * clears that slot once the error becomes null.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.ErrorItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun ExploreTabFragment.collectRefreshError(refreshError: Flow<Throwable?>) {
    refreshError.collectLatest { throwable ->
        performersLiveData.apply {
            if (throwable != null) {
                val errorItem = ErrorItem(throwable) {
                    // Retry goes through the paging differ's retry receiver, and if none is set
                    // the click does nothing.
                    exploreStateHolder.performersSource.pagingDiffer.retryReceiver?.retry()
                }
                // Flip showEmpty and call updateState only on change.
                if (!showEmpty) {
                    showEmpty = true
                    updateState()
                }
                loadingLiveData.clear()
                loadingLiveData.add(errorItem)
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
