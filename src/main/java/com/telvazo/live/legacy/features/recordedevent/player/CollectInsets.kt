/*
 * While the fragment's view lifecycle is at least RESUMED, it collects the swipe-up view model's
 * state flow into InsetsPaddingCollector, cancelling below RESUMED and restarting on each resume.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun CollectInsets(fragment: RecordedEventPlayerFragment2) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        fragment.swipeupViewModel.stateFlow.collect(InsetsPaddingCollector(fragment))
    }
}
