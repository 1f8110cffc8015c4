/*
 * Tracks a gift order once for each token info the view model emits, handing every value to
 * submitGiftItemOrder together with the same purchase option and order response.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.GiftPurchaseOption
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RecordedMessageActionsFragment.collectGiftItemOrder(
    command: GiftPurchaseOption,
    giftListAPIResponse: GiftListResult
) {
    recordedEventViewModel.getTokenInfo().collectLatest { tokenInfo ->
        submitGiftItemOrder(tokenInfo, command, giftListAPIResponse)
    }
}
