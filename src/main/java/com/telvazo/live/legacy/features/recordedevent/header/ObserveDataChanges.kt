/*
 * Runs collectDataChanges each time the fragment's view reaches RESUMED, and cancels it whenever
 * the view drops below that state.
 */
package com.telvazo.live.legacy.features.recordedevent.header

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun observeDataChanges(fragment: RecordedEventHeaderFragment2) {

    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectDataChanges(fragment)
    }
}
