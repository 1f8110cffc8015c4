package com.telvazo.live.legacy.features.swipe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SwipeHostActivity.setupBillingLibraryObservers() {
    // Collects only while resumed; collectLatest drops an unfinished notify when a newer result
    // arrives.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        billingLifecycle.billingResultFlow.collectLatest { result ->
            topUpViewModel.notifyBillingResult(result)
        }
    }
}
