/*
 * Collects tooltip messages only while the view is RESUMED. Pausing cancels collection and
 * resuming starts it again.
 */
package com.telvazo.live.legacy.features.livestream.header

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LiveStreamHeaderFragment.observeTooltipMessages() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectTooltipMessages()
    }
}
