package com.telvazo.live.legacy.features.livestream.giftlist3

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels handling of a UUID that is replaced, and the StateFlow hands the current
 * UUID to each new collector.
 */
internal suspend fun VGTokenBottomSheetFragment.collectWorkerUuid() =
    tokenListViewModel.workerUUIDFlow.asStateFlow().collectLatest { uuid -> observeWorkerUuid(uuid) }
