package com.telvazo.live.legacy.features.swipe

import kotlinx.coroutines.delay

/**
 * Turns the keyboard flag off, then turns it back on after one second
 * if it is still off.
 */
internal suspend fun SwipeHostActivity.onPageSelectedDelay() {
    liveHostViewModel.notifyKeyboardShown(false)
    // If the calling coroutine is cancelled here, the flag stays false.
    delay(1000)
    if (liveHostViewModel.keyboardShownState.value == false) {
        liveHostViewModel.notifyKeyboardShown(true)
    }
}
