/*
 * Saves a purchase history record through the view model's insert-if-absent call, keyed by the
 * current order number.
 */
package com.telvazo.live.legacy.features.swipe

import app.support.TokenItemCommonData
import app.support.TokenPurchaseHistory
import com.android.billingclient.api.Purchase

internal fun SwipeHostActivity.insertPurchaseHistoryBody(chosenItem: TokenItemCommonData, purchaseData: Purchase) {
    topUpViewModel.insertTokenIfAbsent(
        TokenPurchaseHistory(
            lastNavigationId,
            chosenItem.tokenId,
            chosenItem.skuCode,
            chosenItem.skuName,
            chosenItem.bonus,
            purchaseData.purchaseToken,
            purchaseData.purchaseState
        )
    )
    // Cleared so a later record cannot reuse this order number.
    lastNavigationId = ""
}
