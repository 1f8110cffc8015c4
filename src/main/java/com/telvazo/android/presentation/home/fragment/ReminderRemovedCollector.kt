/*
 * Reacts to results of removing an event reminder. When a result carries data saying the event is
 * no longer reminded, it clears the item's reminder flag, tells the item to redraw and shows a
 * short toast. Results without data, or still reminded, change nothing.
 */
package com.telvazo.android.presentation.home.fragment

import com.obvaria.asphalt.toast.showToast
import com.telvazo.android.R
import com.telvazo.android.data.models.remindme.EventReminderResponse
import com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem

class ReminderRemovedCollector<T>(
    private val fragment: ExploreTabFragment,
    private val eventItem: EventItem<*>
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Generic erasure leaves the cast unchecked, so a value that is not a Resource throws
        // ClassCastException here.
        val data = (value as app.support.Resource<EventReminderResponse>).data
        if (data != null && !data.isReminded) {
            eventItem.isReminderSet = false
            eventItem.notifyChanged(eventItem)
            showToast(
                fragment.requireActivity(),
                com.obvaria.asphalt.toast.ToastDuration.SHORT,
                fragment.getString(R.string.reminder_removed)
            )
        }
    }
}
