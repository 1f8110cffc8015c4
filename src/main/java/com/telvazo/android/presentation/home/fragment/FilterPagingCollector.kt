/*
 * Invoked once per emitted paging data; it resets shared view-model state and the filter-selected
 * flag before handing data to the holder.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.paging.PagingData
import app.support.GroupItem
import app.support.ListItemViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Submits each new `PagingData` to `exploreStateHolder`, first
 * clearing the shown items when the filter has changed.
 */
internal class FilterPagingCollector(
    private val fragment: ExploreTabFragment,
    private val scope: CoroutineScope,
) : suspend (PagingData<GroupItem<*>>) -> Unit {
    override suspend fun invoke(
        it: PagingData<GroupItem<*>>,
    ) {
        fragment.sharedViewModel2.reset()
        fragment.filterSelectedState.value = false
        // Submitting empty data first drops stale results, and clearing the flag means only the
        // first emission after a filter change clears.
        if (fragment.filterChanged) {
            fragment.exploreStateHolder.submitData(
                PagingData.empty()
            )
            fragment.filterChanged = false
        }
        // Launched in scope rather than awaited, so this call goes straight on to submitting the
        // data.
        scope.launch {
            fragment.updateIsReadyToShowDataStateBlock()
        }
        fragment.exploreStateHolder.submitData(it)
    }
}
