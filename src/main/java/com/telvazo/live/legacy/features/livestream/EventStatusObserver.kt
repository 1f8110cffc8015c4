/*
 * Collects event status only while the view lifecycle is resumed, and starts again on each resume.
 */
package com.telvazo.live.legacy.features.livestream

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LiveStreamFragment.observeEventStatus() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectEventStatus()
    }
}
