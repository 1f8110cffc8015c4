/*
 * Collects activeSpeakerUid into SeekbarHeightMarginCollector only while resumed; collection
 * restarts on each resume, and the call suspends until destruction.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LiveStreamSuperVGFragment.observeHeightBySeekbarRecordedEvent() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        liveStreamViewModel.activeSpeakerUid
            .collect(SeekbarHeightMarginCollector(this@observeHeightBySeekbarRecordedEvent))
    }
}
