/*
 * Reports a shop-item purchase for a stream to the analytics log, tagged with the device's Android
 * ID. It runs on the caller's thread and reads the context first, so the fragment must be
 * attached.
 */
package com.telvazo.live.legacy.features.home.details

import android.provider.Settings
import app.support.FirebaseAnalyticsLog
import com.telvazo.live.legacy.data.model.api.FullStreamData

/**
 * Logs the purchase of a shop item for the given stream together with the device's Android ID.
 */
internal fun EventDetailsAndWaitingRoomFragment.logShopPurchase(
    streamData: FullStreamData,
    selectedItem: FullStreamData.Merchandise
) {
    val appContext = requireContext()
    // A failed ID lookup is caught and logged as an empty string, so the report is still sent.
    val androidId: String = try {
        Settings.Secure.getString(
            appContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    } catch (_: Exception) {
        ""
    }
    val event_id: String = streamData.eventId
    val event_title: String = streamData.title ?: ""
    val meet_id: String = streamData.id
    val product_id: String = selectedItem.id
    val product_title: String = selectedItem.title
    FirebaseAnalyticsLog.shopPurchase(
        androidId = androidId,
        event_id = event_id,
        event_title = event_title,
        meet_id = meet_id,
        product_id = product_id,
        product_category = selectedItem.store.name,
        product_title = product_title,
    )
}
