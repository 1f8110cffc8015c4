package com.telvazo.live.legacy.features.recordedevent.messaging

import androidx.core.graphics.Insets as MessageActionsState
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RecordedMessageActionsFragment.collectNavbarInsetsFlow() {
    // A newer value cancels any handler still running for the previous one.
    // The host publishes the navigation bar's bottom inset; it is read as the bar's insets.
    swipeViewModel.bottomInset.collectLatest { bottom -> onNavbarInsets(MessageActionsState.of(0, 0, 0, bottom)) }
}
