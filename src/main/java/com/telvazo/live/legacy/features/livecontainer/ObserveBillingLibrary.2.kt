package com.telvazo.live.legacy.features.livecontainer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

// Forwards billing results to the top-up view model while the activity is resumed.
internal suspend fun LiveHostActivity.observeBillingLibrary() {
    // This call suspends until the lifecycle is destroyed; collection stops when paused and
    // restarts on each resume.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        tokenBillingClientLifecycle
            .billingState
            .collectLatest {
                topUpTokenViewModel.notifyBillingResult(it)
            }
    }
}
