/*
 * Routes each value of the view model's refreshes to the filter collector, suspending the caller
 * while that stream runs.
 */
package com.telvazo.android.presentation.home.fragment

internal suspend fun ExploreTabFragment.observeFilterSelections() {
    // filters
    exploreTabViewModel.refreshes.collect(FilterSelectionCollector(this))
}
