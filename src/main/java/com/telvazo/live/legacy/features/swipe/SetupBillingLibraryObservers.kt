package com.telvazo.live.legacy.features.swipe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect

/**
 * Collects the billing purchases while the activity is resumed.
 */
internal suspend fun SwipeHostActivity.setupBillingLibraryObservers() {
    // Collection stops on pause and restarts on resume; this suspends until destroyed.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        billingLifecycle.purchases.collect { purchases ->
            handleBillingPurchases(purchases)
        }
    }
}
