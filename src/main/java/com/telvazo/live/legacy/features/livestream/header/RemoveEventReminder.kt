/*
 * Suspends while collecting the unRemindMe flow for the event and hands each emission to the
 * fragment.
 */
package com.telvazo.live.legacy.features.livestream.header

internal suspend fun LiveStreamHeaderFragment.removeEventReminder(eventId: String) {
    viewModel.eventReminderHandler.repository.unRemindMe(eventId)
        .collect(RemoveEventReminderCollector(this@removeEventReminder))
}
