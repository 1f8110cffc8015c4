/*
 * Suspends while collecting the remindMe flow for the event and hands each emission to the
 * fragment.
 */
package com.telvazo.live.legacy.features.livestream.header

internal suspend fun LiveStreamHeaderFragment.setReminderToEvent(eventId: String) {
    viewModel.eventReminderHandler.repository.remindMe(eventId)
        .collect(SetReminderToEventCollector(this@setReminderToEvent))
}
