/*
 * Chains refresh signals, profile user ids and a second inner flow into TokenStateCollector.
 */
package com.telvazo.android.presentation.home.fragment

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun ExploreFragment.collectTokenState() {
    // flatMapLatest cancels the previous inner flow on each new upstream value; the userId itself
    // is unused.
    TokenStateUserIdFlow(sharedViewModel2.tokenRefreshSignal.flatMapLatest { _ ->
        tokenStateFlatMapLatest1(this)
    }).flatMapLatest { userId ->
        tokenStateFlatMapLatest2(this)
    }.collect(TokenStateCollector(this))
}
