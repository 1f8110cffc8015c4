package com.telvazo.live.legacy.features.recordedevent.messaging

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RecordedMessageActionsFragment.observeDataChanges10_1() {
    // StateFlow never completes, so this suspends until the collecting coroutine is cancelled.
    recordedEventViewModel.counterState
        .asStateFlow()
        .collectLatest { count ->
            observeDataChanges10_1_1(count)
        }
}
