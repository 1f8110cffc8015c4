/*
 * Runs tip meter collection while the view is at least STARTED. It cancels below that state and
 * restarts, with the current value, on return.
 */
package com.telvazo.live.legacy.features.livestream.header

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LiveStreamHeaderFragment.observeTipMeterData() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectTipMeterData()
    }
}
