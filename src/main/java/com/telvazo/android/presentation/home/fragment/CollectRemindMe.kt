/*
 * Asks the remind-me repository to set a reminder for an event, then marks the item as reminded,
 * refreshes it and shows a short toast. Responses with null data, or where isReminded is false,
 * are ignored without any message.
 */
package com.telvazo.android.presentation.home.fragment

import com.obvaria.asphalt.toast.ToastDuration
import com.obvaria.asphalt.toast.showToast
import com.telvazo.android.R
import com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem

internal suspend fun ExploreTabFragment.collectRemindMe(eventId: String, eventItem: EventItem<*>) {
    // collect suspends until the flow completes, so the calling coroutine stays busy for the whole
    // request.
    exploreViewModel.remindMeRepository.remindMe(eventId).collect { response ->
        response.data?.let { eventResponse ->
            if (eventResponse.isReminded) {
                eventItem.apply {
                    isReminderSet = true
                    notifyChanged(eventItem)
                }
                showToast(activity = requireActivity(), duration = ToastDuration.SHORT, message = getString(R.string.reminder_added))
            }

        }
    }
}
