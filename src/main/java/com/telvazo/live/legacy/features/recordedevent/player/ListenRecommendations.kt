/*
 * Runs collectRecommendations each time the view lifecycle reaches STARTED and cancels it when the
 * lifecycle falls below that state; suspends until DESTROYED.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun RecordedEventPlayerFragment2.listenRecommendations() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectRecommendations()
    }
}
