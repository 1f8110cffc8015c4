/*
 * Feeds participant lists into the gift leaderboard sheet while the view is RESUMED and skips null
 * content.
 */
package com.telvazo.live.legacy.features.recordedevent.header

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeParticipantsWhileResumed(fragment: RecordedEventHeaderFragment2) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // collectLatest cancels an unfinished handler when a newer value arrives. The current
        // state is delivered again on each resume.
        fragment.recordedEvent2ViewModel.participantsState.asStateFlow().collectLatest { content ->
            content?.let { fragment.giftLeaderboardBottomSheetView.setLeaderboardItems(it) }
        }
    }
}
