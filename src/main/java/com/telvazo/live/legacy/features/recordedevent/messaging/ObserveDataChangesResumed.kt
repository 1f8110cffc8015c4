/*
 * Runs collectWhileResumed each time the view reaches RESUMED and cancels it when the view drops
 * below that state.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun RecordedMessageActionsFragment.observeDataChangesResumed() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectWhileResumed()
    }
}
