/*
 * Logs a one-time impression when an Explore tab item is attached, keyed by event id in the
 * fragment's subscriptions set. Portrait items log a TrackedEvent with the deep link and state
 * label and then start load tracking. Carousel items log an AnalyticsEvent7. Both wait for the
 * item position, which is computed concurrently on Dispatchers.Default.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.lifecycle.lifecycleScope
import app.support.AnalyticsEvent7
import app.support.ExploreEventItem
import app.support.GroupItem
import app.support.PortraitEventItem
import app.support.TrackedEvent
import com.telvazo.android.presentation.home.fragment.exploretab.item.EventState
import com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun ExploreTabFragment.handleOnItemAttached(item: GroupItem<*>) = coroutineScope {
    // Non-event items share the empty id, so only the first one gets past the check below; such
    // items log nothing anyway.
    val eventId = if (item is EventItem<*>) item.eventId else ""

    // The id is added before any logging, so an item that attaches again is not logged twice while
    // its id stays in the set.
    if (subscriptions.contains(eventId)) {
        return@coroutineScope
    } else {
        subscriptions.add(eventId)
    }

    val eventState: EventState = if (item is EventItem<*>) item.eventState else EventState.Unknown

    val eventStateAsString = when (eventState) {
        EventState.Past -> "Recorded"
        EventState.Live -> "Live"
        EventState.Upcoming -> "Upcoming"
        else -> ""
    }

    val itemPositionAsync = async(Dispatchers.Default) { attachedItemPosition(item) }

    when (item) {
        is PortraitEventItem -> {
            val itemPosition = itemPositionAsync.await()
            // Falls back to eventAppLink when the launch intent has no data URI.
            val deepLink = requireActivity().intent.data ?: ""

            logEvent(
                TrackedEvent(
                    item.referenceId, item.eventId, item.eventName, item.performerUserName,
                    deepLink.toString()
                        .ifEmpty { item.eventAppLink }, item.showLikes, eventStateAsString, itemPosition,
                    item.genres.joinToString(","), item.totalLikes
                )
            )

            // Not awaited by this handler; the launch gets the raw deep link, which may be empty.
            lifecycleScope.launch { trackPortraitItemLoaded(item, deepLink, eventStateAsString) }
        }

        is ExploreEventItem -> {
            logEvent(
                AnalyticsEvent7(
                    item.referenceId, item.eventId, item.eventName, item.performerUserName,
                    item.eventAppLink, item.showLikes, itemPositionAsync.await(), item.genres.joinToString(",")
                )
            )
        }
    }
}
