/*
 * Emits GiftListResult.Loading.instance to the receiving collector, suspending for as long as emit
 * runs.
 */
package com.telvazo.live.legacy.features.home.messaging

import kotlinx.coroutines.flow.FlowCollector
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult

internal suspend fun FlowCollector<GiftListResult>.emitGiftItemOrderLoading() {
    emit(GiftListResult.Loading.instance)
}
