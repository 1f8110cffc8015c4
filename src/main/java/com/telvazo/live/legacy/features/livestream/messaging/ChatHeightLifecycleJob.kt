/*
 * Pairs the latest chat height with keyboard visibility and sends each pair to
 * ChatHeightCollector. repeatOnLifecycle cancels collection when the view drops below RESUMED and
 * restarts it on return.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

/**
 * Watches ViewModel.chatHeight and keyboard state to adjust layout marginBottom.
 */
internal class ChatHeightLifecycleJob(
  private val fragment: LiveStreamMessageActionsFragment,
) {
  suspend fun run() {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
      combine(
        fragment.liveStreamViewModel.chatHeight,
        fragment.liveHostViewModel.keyboardShownState.asStateFlow(),
        ::Pair,
      ).collect(ChatHeightCollector(fragment))
    }
  }
}
