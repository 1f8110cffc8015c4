/*
 * Forwards each explore-parameter emission to the shared view model as two comma-joined filter
 * strings.
 */
package com.telvazo.android.presentation.home.fragment

import com.telvazo.android.presentation.home.viewmodel.ExploreTabViewModel
import kotlinx.coroutines.flow.FlowCollector

class FilterSelectionCollector(private val fragment: ExploreTabFragment) :
    FlowCollector<ExploreTabViewModel.ExploreParams> {
    override suspend fun emit(value: ExploreTabViewModel.ExploreParams) {
        // Each side of the selection pair is joined separately, e.g. [x, y] and [z] become "x,y"
        // and "z".
        fragment.sharedViewModel.applyFilters(
            value.selection.first.joinToString(","),
            value.selection.second.joinToString(","),
        )
    }
}
