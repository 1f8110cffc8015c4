package com.telvazo.android.presentation.home.fragment

import kotlinx.coroutines.flow.FlowCollector

// Forwards the token balance of the given user into the downstream collector.
internal suspend fun ExploreFragment.collectUserTokenState(
    userId: String,
    collector: FlowCollector<Any?>
) {
    // Returns only when the balance flow completes or the caller is cancelled.
    exploreViewModel.tokenRepository
        .getTokenBalanceFlow(userId, true)
        .collect(collector)
}
