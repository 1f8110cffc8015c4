/*
 * Shows or hides the header tip meter from joinedRoomState while the view lifecycle is at least
 * STARTED.
 */
package com.telvazo.live.legacy.features.recordedevent.header

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.asStateFlow

internal suspend fun observeJoinedRoomWhileStarted(fragment: RecordedEventHeaderFragment2) {
    // Collection is cancelled when the view drops below STARTED and is restarted above it, so the
    // current state is applied again.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.recordedEvent2ViewModel.joinedRoomState.asStateFlow().collect(RecordedTipMeterEmitter(fragment))
    }
}
