/*
 * Unfollows the performer of the current recorded event and hands the data of successful results
 * to the caller's handler.
 */
package com.telvazo.live.legacy.features.recordedevent.header

import com.telvazo.android.data.models.followperformer.FollowData
import com.telvazo.android.data.models.network.Status
import kotlinx.coroutines.flow.collectLatest

suspend fun unfollowStreamer(fragment: RecordedEventHeaderFragment2, handleResult: (FollowData) -> Unit) {
    // With no current recorded event, no request is made.
    val recordedEvent = fragment.recordedEventViewModel.recordedEventArgument.current() ?: return
    val performerId = recordedEvent.performerUsername

    fragment.followViewModel.followRepository.unfollow(performerId).collectLatest { result ->
        if (result.status == Status.SUCCESS) {
            result.data?.let(handleResult)
        }
    }
}
