/*
 * Sends a LOADED analytics beacon for a portrait event item shown on the home page. Item fields, a
 * viewer count taken from totalLikes, the caller's shows type and a deeplink go into an Event
 * along with a device id from DeviceUtils. The event is logged at verbose and debug levels and
 * then passed to the shared MoEngage helper.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.DeviceUtils
import app.support.LogHub
import app.support.MoEngageHelper
import app.support.PortraitEventItem
import app.support.formatTimestamp
import com.telvazo.beacon.model.Event

internal suspend fun ExploreTabFragment.trackPortraitItemLoaded(
    item: PortraitEventItem,
    deeplink: Comparable<*>,
    showsType: String
) {
    val eventItemDeeplink = item.referenceId
    val eventUUID = item.eventId
    val eventItemEventTitle = item.eventName
    val eventViewerCount = item.totalLikes
    // A deeplink whose string form is empty falls back to the item's app link. For example, a
    // deeplink of "" sends eventAppLink, while "abc" is sent as given.
    val eventDeeplinkLink = if (deeplink.toString().isEmpty()) item.eventAppLink else deeplink

    val sharedPrefsHelper = DeviceUtils(requireContext())
    val androidID = sharedPrefsHelper.deviceId()

    val eventBeacon =
        Event(
            eventId = eventUUID,
            counter = "LIVE_EVENT",
            category = "LOADED",
            action = "HOME_PAGE",
            timestamp = System.currentTimeMillis().formatTimestamp(),
            parameters = mapOf(
                "event_triggered_name" to "LV Shows Loaded",
                "device_id" to androidID,
                "live_event_id" to eventItemDeeplink,
                "live_event_title" to eventItemEventTitle,
                "live_event_uuid" to eventUUID,
                "viewer_count" to eventViewerCount.toString(),
                "shows_type" to showsType,
                "Deeplink" to eventDeeplinkLink.toString(),
            ),
        )
    LogHub.verbose("Beacon Tracker Invoked : $eventBeacon")
    LogHub.debug("tracking beacon event $eventBeacon")
    MoEngageHelper.sharedState?.track(event = eventBeacon)
}
