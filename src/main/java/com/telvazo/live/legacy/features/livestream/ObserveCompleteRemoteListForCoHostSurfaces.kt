package com.telvazo.live.legacy.features.livestream

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects only while the view is resumed; each resume restarts collection. Every remote co-host
 * of the complete list gets its video view once, and the cache keeps the list.
 */
internal suspend fun LiveStreamFragment.collectCompleteRemoteList() {
  viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
    liveStreamViewModel.combinedCoHostFlow().collect { hosts ->
      hosts.filterNot { it.isSelf() || viewCache.getViewAt(it.uid()) != null }.forEach { viewCache.prepareView(it.uid()) }
      viewCache.items = hosts
    }
  }
}
