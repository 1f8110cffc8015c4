/*
 * Listens for live-switch flags only while the view is resumed, and starts again on each resume.
 */
package com.telvazo.live.legacy.features.livestream

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LiveStreamFragment.observeLiveSwitch() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectLiveSwitch()
    }
}
