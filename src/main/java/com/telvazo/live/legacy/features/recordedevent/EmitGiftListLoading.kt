/*
 * Lets any GiftListResult flow collector emit the shared Loading instance in one call.
 */
package com.telvazo.live.legacy.features.recordedevent

import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<GiftListResult>.emitGiftListLoading() {
    emit(GiftListResult.Loading.instance)
}
