/*
 * Collects the view model's pending state while the fragment's view is resumed and hands each
 * value to updatePendingState.
 */
package com.telvazo.live.legacy.features.home.messaging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MessageActionsFragment.observePendingStateOnResume() {
    // Collection stops below RESUMED and restarts on resume; this call suspends until the
    // lifecycle is destroyed.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModel.pendingState.asStateFlow().collectLatest { pending ->
            updatePendingState(pending)
        }
    }
}
