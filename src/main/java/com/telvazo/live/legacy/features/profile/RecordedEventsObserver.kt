/*
 * While the view is at least STARTED, collects recorded-event paging data, maps each event to a
 * portrait item and submits it to the fragment's adapter.
 */
package com.telvazo.live.legacy.features.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.map
import kotlinx.coroutines.flow.collectLatest

suspend fun StreamerProfileFragment.observeRecordedEvents() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels a still-running submitData when newer paging data arrives.
        viewModel.recordedEvents.collectLatest { pagingData ->
            adapter.submitData(pagingData.map { event -> toPortraitItem(event) })
        }
    }
}
