package com.telvazo.live.legacy.features.livestream

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects only while the view is resumed; each resume restarts collection with a new
 * CoHostSurfaceCollector.
 */
internal suspend fun LiveStreamFragment.observeCompleteRemoteListForCoHostSurfaces() {
  viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
    liveStreamViewModel.completeRemoteList.collect(CoHostSurfaceCollector(this@observeCompleteRemoteListForCoHostSurfaces))
  }
}
