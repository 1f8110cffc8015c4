/*
 * States that HeaderTimerReminderView.setPreLiveTimerState maps to a child layout.
 */
package com.telvazo.live.legacy.features.livestream.customview;

public enum PreLiveTimerState {
    EVENT_TIMER_NOT_STARTED,
    EVENT_TIMER_STARTED,
    EVENT_TIMER_FINISHED,
    EVENT_CANCELLED,
    EVENT_ALREADY_ENDED
}
