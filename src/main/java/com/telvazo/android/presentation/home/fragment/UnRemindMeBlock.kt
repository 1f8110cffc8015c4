/*
 * Asks the repository to remove an event's reminder and suspends until that flow completes,
 * handing each result to ReminderRemovedCollector.
 */
package com.telvazo.android.presentation.home.fragment

import com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem

suspend fun ExploreTabFragment.unRemindMeBlock(eventId: String, eventItem: EventItem<*>) {
    this@unRemindMeBlock.exploreViewModel.remindMeRepository.unRemindMe(eventId).collect(ReminderRemovedCollector(this@unRemindMeBlock, eventItem))
}
