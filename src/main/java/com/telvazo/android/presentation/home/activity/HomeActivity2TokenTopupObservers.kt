package com.telvazo.android.presentation.home.activity

import app.support.LogHub
import app.support.PurchaseCache
import app.support.TokenSyncScheduler
import app.support.LiveDataObserver5
import androidx.work.WorkManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

// Setup Billing Library Observers for Token Topup.
suspend fun HomeActivity2.setupBillingLibraryObserversForTokenTopup() {
    // Collection runs only while RESUMED and restarts on each resume; collectLatest abandons a
    // batch when a newer one arrives.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        tokenBillingClientLifecycle.purchases
            .collectLatest { purchases ->
                if (purchases.isNotEmpty() &&
                    PurchaseCache.hasChanged(purchases)
                ) {
                    PurchaseCache.updatePurchases(purchases)
                    val chosen = chosenItem
                    // check if the purchase matches the gift that was chosen earlier
                    if (chosen != null) {
                        // Only the first purchase whose skus[0] equals the chosen SKU is inserted.
                        purchases.find { purchase -> chosen.skuCode == purchase.skus[0] }?.let { purchase ->
                            LogHub.debug("current chosen gift\n$chosen\n$purchase")
                            // insert purchase to user db
                            InsertPurchaseHistoryTask(this@setupBillingLibraryObserversForTokenTopup, chosen, purchase).insert()
                        }
                    }
                    // A sync is enqueued for every changed batch, even when no purchase matched
                    // the chosen item.
                    val workerUUID =
                        TokenSyncScheduler.enqueueTokenSync(this@setupBillingLibraryObserversForTokenTopup)

                    // tell the view model which worker to observe
                    tokenListViewModel.notifyWorkerUUIDToObserve(workerUUID)

                    // then observe when done
                    WorkManager.getInstance(applicationContext)
                        .getWorkInfoByIdLiveData(workerUUID)
                        .observe(
                            this@setupBillingLibraryObserversForTokenTopup,
                            LiveDataObserver5(this@setupBillingLibraryObserversForTokenTopup, 1)
                        )
                }
            }
    }
}
