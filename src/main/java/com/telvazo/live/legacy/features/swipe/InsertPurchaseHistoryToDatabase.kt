/*
 * Runs the purchase history insert on the IO dispatcher and suspends until it completes, which
 * keeps the work off the caller's thread.
 */
package com.telvazo.live.legacy.features.swipe

import app.support.TokenItemCommonData
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SwipeHostActivity.insertPurchaseHistoryToDatabase(chosenItem: TokenItemCommonData, purchaseData: Purchase){
    withContext(Dispatchers.IO){
        insertPurchaseHistoryBody(chosenItem, purchaseData)
    }
}
