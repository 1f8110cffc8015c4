/*
 * Re-sends the token gift purchase event through trackTokenGiftPurchaseWithBalance for each
 * balance getTokenInfo emits; collectLatest cancels an unfinished send when a newer balance
 * arrives.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.GiftOrderInfo as GiftItem
import com.telvazo.android.data.models.tipping.PostPaymentConfirmResponse
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RecordedMessageActionsFragment.trackTokenGiftPurchase(
    response: PostPaymentConfirmResponse,
    giftItem: GiftItem
) {
    // Suspends until the payment flow completes; each emission re-tracks this response.
    recordedEventViewModel.getTokenInfo().collectLatest { tokenInfo ->
        trackTokenGiftPurchaseWithBalance(response, giftItem, tokenInfo)
    }
}
