/*
 * Fetches the token info from the view model and passes it, with the Midtrans result, to
 * trackMidTransGiftPurchaseWithBalance.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.GiftPurchaseOption
import com.midtrans.sdk.corekit.models.snap.TransactionResult
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RecordedMessageActionsFragment.trackMidTransGiftPurchase(
    originalCommand: GiftPurchaseOption,
    transactionResult: TransactionResult
) {
    // Tracks once for each token info the flow emits, and returns only when that flow completes.
    recordedEventViewModel.getTokenInfo().collectLatest { tokenInfo ->
        trackMidTransGiftPurchaseWithBalance(originalCommand, transactionResult, tokenInfo)
    }
}
