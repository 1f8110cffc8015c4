package com.telvazo.live.legacy.features.livestream.giftlist3

import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels handling of a UUID that is replaced; the shared flow hands each new
 * collector only the UUIDs emitted after it starts.
 */
internal suspend fun VGTokenBottomSheetFragment.collectWorkerUuid() =
    tokenListViewModel.workerUUIDFlow.collectLatest { uuid -> observeWorkerUuid(uuid) }
