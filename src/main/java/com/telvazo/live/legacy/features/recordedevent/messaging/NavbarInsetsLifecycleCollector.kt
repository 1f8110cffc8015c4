/*
 * Collects navigation bar insets only while the view is resumed. Collection restarts on each
 * resume and stops when the view leaves the resumed state.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun RecordedMessageActionsFragment.collectNavbarInsets() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectNavbarInsetsFlow()
    }
}
