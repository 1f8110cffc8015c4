/*
 * Copies each dataChanges value into swipeupViewModel's swipe-up state only while the view is
 * resumed; collection is cancelled on pause and restarts on each resume.
 */
package com.telvazo.live.legacy.features.livestream

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LiveStreamFragment.observeDataChangesStateFlows() {
  viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
    liveStreamViewModel.dataChanges.collectLatest { shouldShowSwipeup ->
      swipeupViewModel.swipeUpState.set(shouldShowSwipeup)
    }
  }
}
