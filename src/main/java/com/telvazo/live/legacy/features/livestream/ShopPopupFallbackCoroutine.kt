/*
 * Sends a shop-button click to AnalyticsEvents with the device's ANDROID_ID and the stream's event
 * id, title, id and shop title.
 */
package com.telvazo.live.legacy.features.livestream

import android.provider.Settings
import app.support.AnalyticsEvents
import com.telvazo.live.legacy.data.model.api.FullStreamData

internal suspend fun LiveStreamFragment.shopPopupFallbackCoroutine(data: FullStreamData) {
        val context = requireContext()
        // A null result or any exception here becomes an empty string, as do a null title or shop
        // title.
        val deviceId =
            try {
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            } catch (e: Exception) {
                ""
            }
        val eventId = data.eventId
        val eventName = data.title ?: ""
        val streamId = data.id
        val shopTitle = data.shopTitle ?: ""
        AnalyticsEvents.trackShopButtonClick(
            deviceId,
            eventId,
            eventName,
            streamId,
            shopTitle,
        )
    }
