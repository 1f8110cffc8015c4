/*
 * Handles a batch of billing purchases, and does nothing if the list is empty or matches the
 * cache. Otherwise it updates the cache and records the purchase for the chosen item in the
 * background. It then schedules a token sync and observes that worker's status for the activity's
 * lifetime.
 */
package com.telvazo.live.legacy.features.swipe

import app.support.DataObserver
import app.support.LogHub
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.support.PurchaseCache
import app.support.TokenSyncScheduler
import androidx.work.WorkManager
import com.android.billingclient.api.Purchase

internal suspend fun SwipeHostActivity.handleBillingPurchases(purchases: List<Purchase>) {
    // update the current list of purchases
    if (purchases.isNotEmpty() && PurchaseCache.hasChanged(purchases)) {
        PurchaseCache.updatePurchases(purchases)
        // Copied into a local so that the null check allows a smart cast.
        val currentChosenItem = chosenItem
        if(currentChosenItem != null) {
            // Only the first SKU of each purchase is compared, and the first match wins.
            val currentPurchase = purchases.firstOrNull { currentChosenItem.skuCode == it.skus[0] }
            if(currentPurchase != null){
                LogHub.debug("current chosen gift\n$currentChosenItem\n$currentPurchase")
                lifecycleScope.launch { insertPurchaseHistoryToDatabase(currentChosenItem, currentPurchase) }
            }
        }
        // schedule the token sync and observe its worker
        val uuid = TokenSyncScheduler.enqueueTokenSync(this)
        topUpViewModel.notifyWorkerUUIDToObserve(uuid)
        WorkManager.getInstance(applicationContext).getWorkInfoByIdLiveData(uuid).observe(this, DataObserver(this, 5))
    }
}
