/*
 * Maps each refresh load state to its error, or null when not failing, so downstream sees errors
 * clearing as well.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class ExploreTabRefreshErrorCollector(
    private val collector: FlowCollector<Throwable?>,
) : FlowCollector<LoadState> {

    override suspend fun emit(
        value: LoadState,
    ) {
        // For example, Loading and NotLoading both map to null here, while Error yields its
        // throwable.
        val err = when (value) {
            is LoadState.Error -> value.error
            else -> null
        }
        collector.emit(err)
    }
}
