package com.telvazo.live.legacy.features.home.messaging

import app.support.z31
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult

internal suspend fun z31<GiftListResult>.emitGiftItemOrderLoading() {
    // Emits only the Loading value; no data or error is sent from here.
    emit(GiftListResult.Loading)
}
