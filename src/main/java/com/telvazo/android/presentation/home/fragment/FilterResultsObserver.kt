/*
 * Collects the explore feed into ResourceFilterCollector, suspending for as long as that feed
 * keeps emitting.
 */
package com.telvazo.android.presentation.home.fragment

internal class FilterResultsObserver(
    private val fragment: ExploreTabFragment,
) {
    suspend operator fun invoke() {
        fragment.exploreViewModel.exploreFeed.collect(
            ResourceFilterCollector(fragment)
        )
    }
}
