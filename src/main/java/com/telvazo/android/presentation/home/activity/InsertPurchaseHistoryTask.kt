/*
 * Records a completed token purchase in history on the IO dispatcher. The record combines the
 * activity's pending message, the chosen item's token and SKU details, and the billing purchase's
 * token and state.
 */
package com.telvazo.android.presentation.home.activity

import app.support.TokenItemCommonData
import app.support.TokenPurchaseHistory
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertPurchaseHistoryTask(
    private val activity: HomeActivity2,
    private val chosenItem: TokenItemCommonData,
    private val purchaseData: Purchase,
) {
    suspend fun insert() {
        withContext(Dispatchers.IO) {
            activity.tokenListViewModel.insertTokenIfAbsent(
                TokenPurchaseHistory(
                    activity.pendingMessage,
                    chosenItem.tokenId,
                    chosenItem.skuCode,
                    chosenItem.skuName,
                    chosenItem.bonus,
                    purchaseData.purchaseToken,
                    purchaseData.purchaseState,
                ),
            )
            // These are cleared only after the insert call returns, so an exception from the
            // insert leaves both values set; both writes happen on the IO thread.
            activity.pendingMessage = ""
            activity.chosenItem = null
        }
    }
}
