/*
 * Forwards billing response codes to the view model and hands each purchase list to
 * handleBillingPurchases.
 */
package com.telvazo.live.legacy.features.swipe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects the billing purchases while the activity is resumed.
 */
internal suspend fun SwipeHostActivity.setupBillingLibraryObservers() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Launched as a separate coroutine because the purchases collect below never returns. Both
        // stop when the activity leaves RESUMED and restart on the next resume.
        launch {
            tokenBillingClientLifecycle.responseCode.collectLatest { result ->
                topUpViewModel.notifyBillingResult(result)
            }
        }
        tokenBillingClientLifecycle.purchases.collect { purchases ->
            handleBillingPurchases(purchases)
        }
    }
}
