/*
 * Looks up the item's event through the reminder repository and hands every emitted result to
 * UnRemindMeCollector, along with the row position.
 */
package com.telvazo.live.legacy.features.profile

import com.telvazo.live.legacy.item.PortraitItem

class UnRemindMeAction(
    private val fragment: StreamerProfileFragment,
    private val item: PortraitItem,
    private val position: Int
) {
    suspend fun run() {
        val eventId = item.eventId
        fragment.viewModel.reminderRepository.observeReminder(eventId)
            .collect(UnRemindMeCollector(fragment, position, item))
    }
}
