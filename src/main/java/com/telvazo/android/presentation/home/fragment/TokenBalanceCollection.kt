/*
 * Forwards the shared view model's token refresh signals to TokenBalanceCollector, suspending
 * until the calling coroutine is cancelled.
 */
package com.telvazo.android.presentation.home.fragment

import kotlinx.coroutines.flow.asSharedFlow

internal suspend fun ExploreFragment.collectTokenBalanceRefresh() {
    sharedViewModelLazy.value
        .tokenRefreshSignal
        .asSharedFlow()
        .collect(TokenBalanceCollector(this))
}
