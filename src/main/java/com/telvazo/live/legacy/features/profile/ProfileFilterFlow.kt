/*
 * Collecting this flow collects the fragment's load-state StateFlow through a new
 * ProfileFilterCollector; since a StateFlow never completes, collect suspends until cancelled.
 */
package com.telvazo.live.legacy.features.profile

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ProfileFilterFlow(
    private val source: StateFlow<CombinedLoadStates>,
    private val fragment: StreamerProfileFragment
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ProfileFilterCollector(collector, fragment))
    }
}
