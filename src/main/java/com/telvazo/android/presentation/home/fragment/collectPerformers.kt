/*
 * Collects catalog pages through ItemListenersFlow and hands each latest value to a
 * FilterPagingCollector bound to this fragment and scope.
 */
package com.telvazo.android.presentation.home.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ExploreTabFragment.collectPerformers(scope: CoroutineScope) {
    ItemListenersFlow(this, exploreTabViewModel.catalogPages).collectLatest(FilterPagingCollector(this, scope))
}
