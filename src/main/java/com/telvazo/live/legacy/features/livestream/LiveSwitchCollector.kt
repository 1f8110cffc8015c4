/*
 * Passes each live-switch flag from the swipe-up view model to the handler.
 */
package com.telvazo.live.legacy.features.livestream

import kotlinx.coroutines.flow.collect

internal suspend fun LiveStreamFragment.collectLiveSwitch() {
    swipeupViewModel.liveSwitchFlow.collect { enabled ->
        handleLiveSwitch(enabled)
    }
}
