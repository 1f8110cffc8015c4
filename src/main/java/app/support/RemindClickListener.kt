package app.support

import com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem

/** Hears a tap on an event card's follow / remind button (the explore tab toggles the reminder). */
interface RemindClickListener {
    fun onRemindClicked(eventItem: EventItem<*>)
}
