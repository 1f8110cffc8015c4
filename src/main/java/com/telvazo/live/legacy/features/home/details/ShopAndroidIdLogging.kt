/*
 * Sends the device's Android ID, with event and shop details from the stream data, as an analytics
 * event.
 */
package com.telvazo.live.legacy.features.home.details

import app.support.AnalyticsEvents
import android.provider.Settings
import com.telvazo.live.legacy.data.model.api.FullStreamData

/**
 * Android ID logging extension function.
 */
/* Android ID 記録処理を担当。 */
suspend fun EventDetailsAndWaitingRoomFragment.logAndroidId(data: FullStreamData) {
    val context = requireContext()
    // Any exception, or a null result, gives an empty ID, so the event is still sent.
    val androidId = try {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    } catch (e: Exception) {
        ""
    }

    // Null event or shop titles go out as empty strings.
    AnalyticsEvents.sendAndroidIdEvent(
        androidId = androidId,
        eventId = data.eventId,
        eventName = data.title ?: "",
        productId = data.id,
        productName = data.shopTitle ?: ""
    )
}
