package com.telvazo.live.legacy.features.recordedevent.messaging

import kotlinx.coroutines.flow.collectLatest

internal suspend fun RecordedMessageActionsFragment.collectNavbarInsetsFlow() {
    // A newer value cancels any handler still running for the previous one.
    swipeViewModel.navbarInsets.collectLatest { insets -> onNavbarInsets(insets) }
}
