/*
 * Suspends while collecting followDisabled, and disables the follow button whenever the flow emits
 * true.
 */
package com.telvazo.live.legacy.features.recordedevent.header

internal suspend fun collectFollowButtonState(fragment: RecordedEventHeaderFragment2) {
    fragment.recordedEventViewModel.followDisabled.collect(RecordedButtonEnabledEmitter(fragment))
}
