/*
 * Sends an analytics beacon for a click on a live event item on the home page. The item's
 * reference id, name and event id, plus the device's Android ID, go into an Event with fixed
 * CLICKED labels. The event is logged and then handed to the shared MoEngage helper.
 */
package com.telvazo.android.presentation.home.fragment

import android.provider.Settings
import app.support.LogHub
import app.support.MoEngageHelper
import app.support.SharedPrefsUtils
import app.support.formatTimestamp
import com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem
import com.telvazo.beacon.model.Event

internal suspend fun ExploreTabFragment.trackEventItemClicked(item: EventItem<*>) {
    val context = requireContext()

    val sharedPrefsHelper = SharedPrefsUtils(context)
    // Any exception while reading the Android ID is swallowed, and an empty device id is sent
    // instead.
    val androidID: String = try {
        Settings.Secure.getString(/* resolver = */ context.contentResolver, /* name = */ Settings.Secure.ANDROID_ID)
    } catch (e: Exception) {
        ""
    }

    val eventItemDeeplink = item.referenceId
    val eventItemEventTitle = item.eventName
    val eventUUID = item.eventId


    val eventBeacon =
        Event(
            eventId = eventUUID,
            counter = "LIVE_EVENT",
            category = "CLICKED",
            action = "HOME_PAGE",
            timestamp = System.currentTimeMillis().formatTimestamp(),
            parameters = mapOf(
                "event_triggered_name" to "LV Event Selected",
                "device_id" to androidID,
                "live_event_id" to eventItemDeeplink,
                "live_event_title" to eventItemEventTitle,
                "live_event_uuid" to eventUUID,
            ),
        )
    LogHub.debug("tracking beacon event $eventBeacon")
    // When sharedState is null, the event is only logged and is not sent.
    MoEngageHelper.sharedState?.track(event = eventBeacon)
}
