/*
 * Delegates to the fragment's shakeGiftButton and suspends until it returns.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

internal suspend fun RecordedMessageActionsFragment.observeShakeGift() {
    shakeGiftButton()
}
