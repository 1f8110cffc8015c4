package com.telvazo.live.legacy.features.recordedevent.messaging

/**
 * Returns only when the suspending shakeGiftButton call returns.
 */
private suspend fun RecordedMessageActionsFragment.observeShakeGift() {
    shakeGiftButton()
}
