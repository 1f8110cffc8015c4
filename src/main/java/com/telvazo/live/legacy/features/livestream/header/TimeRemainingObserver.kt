/*
 * Pushes each emitted timer triple into the pre-live timer view, setting its text, its
 * reminder-button style and its state in that order.
 */
package com.telvazo.live.legacy.features.livestream.header

import com.telvazo.live.legacy.features.livestream.customview.PreLiveTimerState

internal class TimeRemainingObserver(
    private val fragment: LiveStreamHeaderFragment
) : (Triple<String, Boolean, PreLiveTimerState>) -> Unit {
    override operator fun invoke(it: Triple<String, Boolean, PreLiveTimerState>) {
        // The triple is destructured by position, so the producer must emit the text, then the
        // reminder flag, then the state.
        val (timerText, isSetReminder, state) = it
        fragment.binding.preLiveTimerView.setTimerText(timerText)
        fragment.binding.preLiveTimerView.setButtonReminderStyle(isSetReminder)
        fragment.binding.preLiveTimerView.setPreLiveTimerState(state)
    }
}
