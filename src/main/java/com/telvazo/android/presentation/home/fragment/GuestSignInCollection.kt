/*
 * Feeds the shared view model's reload signals to GuestSignInCollector, suspending until the
 * calling coroutine is cancelled.
 */
package com.telvazo.android.presentation.home.fragment

import kotlinx.coroutines.flow.asSharedFlow

internal suspend fun ExploreFragment.collectGuestSignIn() {
    sharedViewModelLazy.value
        .loadAgainSignal
        .asSharedFlow()
        .collect(GuestSignInCollector(this))
}
