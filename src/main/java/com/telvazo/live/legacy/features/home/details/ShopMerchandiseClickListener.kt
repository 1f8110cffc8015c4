/*
 * Handles a tap on a merchandise item: it opens the item's link, then reports the purchase in two
 * ways when the view model holds full stream data. A coroutine on the IO dispatcher logs the shop
 * purchase with the device's Android ID. Meanwhile the calling thread builds and tracks a detailed
 * event right away. Neither path waits for the other, so their order is not fixed. Both read the
 * same stream snapshot and the same item fields.
 */
package com.telvazo.live.legacy.features.home.details

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import app.support.AuthSession
import app.support.FirebaseAnalyticsLog
import app.support.IsoDateFormats
import app.support.MoEngageHelper
import app.support.SentTime
import app.support.TrackedEvent
import com.telvazo.live.legacy.data.model.api.FullStreamData
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Opens the merchandise link, then logs the purchase in the background and tracks it
 * with the data of the current stream.
 */
internal class ShopMerchandiseClickListener(
    private val fragment: EventDetailsAndWaitingRoomFragment
) : (FullStreamData.Merchandise) -> Unit {

    override fun invoke(item: FullStreamData.Merchandise) {
        with(fragment) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(item.link)
            )
            // The link opens even when stream data is null; only the reporting is skipped.
            startActivity(intent)
            val data: FullStreamData? = eventDetailViewModel.fullStreamData.value
            if (data != null) {
                // The coroutine belongs to the fragment's lifecycle scope and is cancelled with
                // it. Running on IO keeps the settings lookup and the logging off the calling
                // thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    val appContext = requireContext()
                    // Any exception while reading the ID is caught, and an empty string is logged
                    // in its place.
                    val androidId: String =
                        try {
                            Settings.Secure.getString(
                                appContext.contentResolver,
                                Settings.Secure.ANDROID_ID
                            )
                        } catch (e: Exception) {
                            ""
                        }
                    val eventId = data.eventId
                    val eventTitle = data.title ?: ""
                    val meetId = data.id
                    val itemId = item.id
                    val itemTitle = item.title
                    val itemCategory = item.store.name
                    FirebaseAnalyticsLog.shopPurchase(
                        androidId,
                        eventId,
                        eventTitle,
                        meetId,
                        itemId,
                        itemCategory,
                        itemTitle
                    )
                }
                // The price is fixed at 0 and page_source at "waiting room". The time is
                // multiplied by 1000 before ISO formatting, so 1,700 becomes 1,700,000
                // milliseconds.
                val trackedEvent =
                    TrackedEvent(
                        event_id = data.eventId,
                        event_title = data.title ?: "",
                        barcode = data.barcodeId,
                        time =
                            IsoDateFormats.isoDateFormat.format(
                                Date(data.time.times(1000))
                            ),
                        performer = data.performer.name,
                        instructor = eventDetailViewModel.instructor(),
                        price = 0,
                        event_category = eventDetailViewModel.eventCategory,
                        sender_id = AuthSession.userId() ?: "",
                        sender_name = AuthSession.userName() ?: "",
                        product_id = item.id,
                        product_title = item.title,
                        product_category = item.store.name,
                        page_source = "waiting room",
                        send_timestamp = SentTime.Companion.timeInString
                    )
                // This tracking does not wait for the background log above, so it may be sent
                // first.
                MoEngageHelper.sharedState?.track(trackedEvent)
            }
        }
    }
}
