package com.telvazo.live.legacy.features.livestream.video

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects the view model's grid layout flow into a [VideoGridDataCollector]
 * while the view lifecycle is at least RESUMED.
 */
internal suspend fun LiveStreamVideoFragment.observeResumedData() =
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        with(viewModel) {
            // repeatOnLifecycle cancels this collection on leaving RESUMED and starts a new
            // collector on each resume.
            gridLayoutRemoteList.collect(VideoGridDataCollector(this@observeResumedData))
        }
    }
