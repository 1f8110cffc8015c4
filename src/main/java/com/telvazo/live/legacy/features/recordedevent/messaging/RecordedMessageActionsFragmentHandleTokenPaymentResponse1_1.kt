package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.GiftOrderInfo as GiftItem
import com.telvazo.android.data.models.tipping.PostPaymentConfirmResponse
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RecordedMessageActionsFragment.handleTokenPaymentResponse1_1(
    response: PostPaymentConfirmResponse,
    giftItem: GiftItem
) {
    // Suspends until the payment flow completes; each emission re-tracks this response.
    recordedEventViewModel.getTokenInfo().collectLatest { tokenInfo ->
        handleTokenPaymentResponse1_1_1(response, giftItem, tokenInfo)
    }
}
