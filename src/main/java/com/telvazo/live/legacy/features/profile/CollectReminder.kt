/*
 * Requests a reminder for the item's event and passes each emitted result to a
 * ReminderResultCollector bound to this list position.
 */
package com.telvazo.live.legacy.features.profile

import com.telvazo.live.legacy.item.PortraitItem

suspend fun StreamerProfileFragment.collectReminder(item: PortraitItem, position: Int) {
    this.viewModel.reminders.remindMe(item.eventId).collect(
        ReminderResultCollector<Any>(
            fragment = this,
            position = position,
            item = item
        )
    )
}
