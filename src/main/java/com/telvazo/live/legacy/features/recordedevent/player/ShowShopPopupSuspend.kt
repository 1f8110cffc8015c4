package com.telvazo.live.legacy.features.recordedevent.player

import app.support.AnalyticsEvents
import android.provider.Settings
import com.telvazo.live.legacy.data.model.api.FullStreamData

/**
 * Only records a shop click (the beacon event the live player sends) and opens nothing. A missing
 * title or shop title is sent as an empty string.
 */
suspend fun RecordedEventPlayerFragment2.showShopPopupSuspend(streamData: FullStreamData) {
    val context = requireContext()
    // Falls back to an empty id when the device id can't be read
    val androidId = try {
        Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: ""
    } catch (e: Exception) {
        ""
    }
    AnalyticsEvents.trackShopButtonClick(
        androidId,
        streamData.eventId,
        streamData.title ?: "",
        streamData.id,
        streamData.shopTitle ?: ""
    )
}
