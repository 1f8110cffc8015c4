package com.telvazo.android.presentation.home.fragment

import androidx.paging.LoadState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.takeWhile

// Waits until the next refresh has finished loading, then marks the data as ready.
suspend fun ExploreTabFragment.updateIsReadyToShowDataStateBlock() {
    // drop(1) discards the current refresh state, so an already finished refresh doesn't count;
    // collection ends at the first later non-Loading state.
    this@updateIsReadyToShowDataStateBlock.exploreStateHolder.snapshotFlow.distinctUntilChangedBy { it.refresh }.drop(1).takeWhile { it.refresh is LoadState.Loading }.collect()
    this@updateIsReadyToShowDataStateBlock.filterSelectedState.value = true
}
