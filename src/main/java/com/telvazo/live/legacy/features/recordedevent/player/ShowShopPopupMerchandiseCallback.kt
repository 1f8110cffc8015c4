/*
 * Handles a tap on a merchandise item by reporting the click to MoEngage and Firebase and then
 * opening the item's link. Tracking needs the view model's current stream data. When that is null,
 * tracking is skipped but the link still opens. The two steps sit in separate try blocks. An
 * ActivityNotFoundException in the tracking block returns before the link is opened, while one
 * thrown by startActivity is swallowed.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import app.support.AuthSession
import app.support.FirebaseAnalytic
import app.support.IsoDateFormats
import app.support.MoEngageHelper
import app.support.SentTimestamp
import app.support.WebError
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.telvazo.live.legacy.data.model.api.FullStreamData
import java.util.Date

internal class ShowShopPopupMerchandiseCallback(private val fragment: RecordedEventPlayerFragment2) :
    (FullStreamData.Merchandise) -> Unit {
    override fun invoke(merchandise: FullStreamData.Merchandise) {
        try {
            val streamData = fragment.recordedEvent2ViewModel.streamData.value as FullStreamData?
            if (streamData == null) {
            } else {
                // Event time is read as epoch seconds and multiplied by 1000 for Date, so
                // 1700000000 becomes 1700000000000 ms before RFC 3339 formatting. ean is always
                // empty and the screen name is fixed as menu.
                val eventTrackerData = WebError(
                    eventId = streamData.eventId,
                    eventtitle = streamData.title ?: "",
                    id = streamData.barcodeId,
                    startDate = IsoDateFormats.rfc3339DateFormat.format(
                        Date(streamData.time * 1000L)
                    ),
                    secondaryKey = streamData.performer.name,
                    streamType = fragment.recordedEvent2ViewModel.streamType,
                    streamId = fragment.recordedEvent2ViewModel.streamId,
                    ean = "",
                    userId = AuthSession.getUserId() ?: "",
                    userName = AuthSession.getUsername() ?: "",
                    merchandiseId = merchandise.id,
                    merchandiseTitle = merchandise.title,
                    storeName = merchandise.store.name,
                    screenName = "menu",
                    analytics = SentTimestamp.Default
                )
                MoEngageHelper.getInstance()?.trackBarcodeMerchandiseClick(eventTrackerData)
                val context = fragment.requireContext()
                // Falls back to an empty id when the device id can't be read
                val androidId = try {
                    // The key string matches Settings.Secure.ANDROID_ID, and a null result also
                    // becomes an empty id.
                    Settings.Secure.getString(context.contentResolver, "android_id") ?: ""
                } catch (e: Exception) {
                    ""
                }
                // Firebase gets eventId as the title id and streamData.id as the barcode id, while
                // the MoEngage payload above sends barcodeId as its id.
                FirebaseAnalytic.trackMerchandiseClick(
                    uniqueId = androidId,
                    titleId = streamData.eventId,
                    barcodeTitle = streamData.title ?: "",
                    barcodeId = streamData.id,
                    merchandiseId = merchandise.id,
                    merchandiseTitle = merchandise.title,
                    storeName = merchandise.store.name
                )
            }
        } catch (e: ActivityNotFoundException) {
            return
        }

        try {
            // A link that no activity can handle is ignored and the user sees nothing.
            val uri = Uri.parse(merchandise.link)
            fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    uri,
                ),
            )
        } catch (e: ActivityNotFoundException) {
        }
    }
}
