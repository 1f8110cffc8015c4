package com.telvazo.live.legacy.features.livestream.messaging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs collectDataChanges() each time the fragment's view reaches RESUMED.
 */
internal class DataChangesLifecycleJob(
  private val fragment: LiveStreamMessageActionsFragment,
) {
  suspend fun run() {
    // Suspends until the view is destroyed; collection stops below RESUMED and restarts on each
    // resume.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
      collectDataChanges()
    }
  }
}
