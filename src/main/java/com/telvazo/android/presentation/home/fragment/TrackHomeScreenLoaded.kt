/*
 * Builds a HOME_SCREEN LOADED beacon event stamped with the current time, device id and deeplink
 * text, logs it twice, then sends it.
 */
package com.telvazo.android.presentation.home.fragment

import com.telvazo.beacon.model.Event
import app.support.LogHub
import app.support.MoEngageHelper
import support.toTimestamp

internal suspend fun ExploreFragment.trackHomeScreenLoaded(deeplink: Comparable<*>) {
    val deviceId: String = deviceUtils.getDeviceId()
    val currentTimeMillis: Long = System.currentTimeMillis()
    val currentTimeStamp: String = currentTimeMillis.toTimestamp()
    val event = Event("", "HOME_SCREEN", "LOADED", "HOME_PAGE", currentTimeStamp,
        mapOf("event_triggered_name" to "LV Home Screen Loaded", "device_id" to deviceId, "Deeplink" to deeplink.toString())
    )
    LogHub.verbose("Beacon Tracker Invoked : $event")
    LogHub.debug("tracking beacon event $event")
    // The tracker is nullable, so without one the event is only logged.
    MoEngageHelper.tracker?.sendBeaconEvent(event)
}
