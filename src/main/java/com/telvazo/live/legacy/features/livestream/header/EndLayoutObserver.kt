/*
 * Observer that shows the pre-live timer on true and hides it on false.
 */
package com.telvazo.live.legacy.features.livestream.header

internal class EndLayoutObserver(
    private val fragment: LiveStreamHeaderFragment
) : (Boolean) -> Unit {
    override fun invoke(shouldShowEndLayout: Boolean) {
        if (shouldShowEndLayout) {
            fragment.setPreLiveTimerVisible(true)
            // Only the true path resets the reminder repository.
            fragment.streamViewModel.reminderRepository.reset()
        } else {
            fragment.setPreLiveTimerVisible(false)
        }
    }
}
