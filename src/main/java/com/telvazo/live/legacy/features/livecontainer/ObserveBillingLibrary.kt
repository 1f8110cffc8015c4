/*
 * While the activity is resumed, two collectors run. One relays billing response codes to the
 * top-up view model. The other handles changed, non-empty purchase lists: it caches them and
 * records a token purchase history entry for the purchase that matches the selected gift. It then
 * enqueues a token sync and observes that work's state.
 */
package com.telvazo.live.legacy.features.livecontainer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.WorkManager
import app.support.ChangeDispatcher
import app.support.LogHub
import app.support.PurchaseCache
import app.support.TokenPurchaseHistory
import app.support.TokenSyncScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun LiveHostActivity.observeBillingLibrary() {
    // The block is cancelled when the activity leaves RESUMED and runs again on each resume, so
    // both collectors restart.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Forwards billing results to the top-up view model beside the purchase handling below.
        launch {
            tokenBillingClientLifecycle
                .responseCode
                .collectLatest {
                    topUpTokenViewModel.notifyBillingResult(it)
                }
        }
        tokenBillingClientLifecycle.purchases.collectLatest { purchases ->
            if (!purchases.isNullOrEmpty() && PurchaseCache.hasChanged(purchases)) {
                PurchaseCache.updatePurchases(purchases)
                val choosedGift = selectedGiftItem
                if (choosedGift != null) {
                    val updatedPurchase = purchases.find {
                        // Only the first SKU of each purchase is compared with the gift's SKU
                        // code.
                        choosedGift.skuCode == it.skus[0]
                    }
                    if (updatedPurchase != null) {
                        LogHub.debug("current chosen gift\n$choosedGift\n$updatedPurchase")
                        lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                                topUpTokenViewModel.insertTokenIfAbsent(
                                    TokenPurchaseHistory(
                                        pendingSlug,
                                        choosedGift.tokenId,
                                        choosedGift.skuCode,
                                        choosedGift.skuName,
                                        choosedGift.bonus,
                                        updatedPurchase.purchaseToken,
                                        updatedPurchase.purchaseState
                                    )
                                )
                                // The slug is cleared on the IO dispatcher only after it has gone
                                // into the history entry.
                                pendingSlug = ""
                            }
                        }
                    }
                }

                // Sync is enqueued for every changed list, even if no gift is selected or matched.
                val workerUUID = TokenSyncScheduler.enqueueTokenSync(this@observeBillingLibrary)
                topUpTokenViewModel.notifyWorkerUUIDToObserve(workerUUID)
                // Updates for this work ID reach the ChangeDispatcher while the activity is at
                // least started.
                WorkManager.getInstance(applicationContext).getWorkInfoByIdLiveData(
                    workerUUID
                ).observe(this@observeBillingLibrary,
                    ChangeDispatcher(this@observeBillingLibrary, 3)
                )
            }
        }
    }
}
