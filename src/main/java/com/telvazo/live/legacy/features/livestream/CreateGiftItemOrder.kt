/*
 * Emits only the shared Loading state into the collector and returns without emitting any further
 * result.
 */
package com.telvazo.live.legacy.features.livestream

import kotlinx.coroutines.flow.FlowCollector
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult

private suspend fun FlowCollector<GiftListResult>.createGiftItemOrder() {
    emit(GiftListResult.Loading.instance)
}
