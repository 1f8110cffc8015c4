/*
 * Acts as a Boolean callback that passes each clean-mode flag straight to
 * recordedEvent2ViewModel.setCleanMode.
 */
package com.telvazo.live.legacy.features.recordedevent.player

class CleanModeCallback(
    private val fragment: RecordedEventPlayerFragment2
) : (Boolean) -> Unit {
    override fun invoke(cleanMode: Boolean) {
        fragment.recordedEvent2ViewModel.setCleanMode(cleanMode)
    }
}
