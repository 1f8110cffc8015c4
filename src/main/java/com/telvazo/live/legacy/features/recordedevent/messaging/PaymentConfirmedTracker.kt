/*
 * Reports a confirmed gift purchase to analytics each time the view model emits token info. For
 * every emission it first passes the token info to the gift fragment, if one is present. It then
 * formats the stream's time, picks the price from the gift plan that matches the payment option,
 * and sends one event built from stream, user, gift and order data. Because collectLatest is used,
 * a newer emission cancels the handling of an older one that has not finished. No event is sent
 * while the stream data is null.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.AnalyticsEvent8
import app.support.EventSink as AnalyticsTracker
import app.support.AppUtils2
import app.support.AuthSession
import app.support.GiftPurchaseOption
import app.support.IsoDateFormats
import kotlinx.coroutines.flow.collectLatest

internal class PaymentConfirmedTracker(
    private val fragment: RecordedMessageActionsFragment,
    private val command: GiftPurchaseOption,
    private val orderId: String,
) {
    suspend operator fun invoke() {
        fragment.recordedEventViewModel.getTokenInfo()
            .collectLatest { tokenInfo ->
                fragment.virtualGiftFragment?.updateTokenInfo(tokenInfo)
                val model = fragment.recordedEventViewModel
                val streamData = model.streamData.value
                // With stream data present, its time is multiplied by 1000 before formatting, so a
                // time of 1700 becomes 1700000; otherwise the date is left empty.
                val purchaseDate = if (streamData != null) {
                    AppUtils2.formatDate(
                        streamData.time * 1000,
                        IsoDateFormats.rfc3339DateFormat,
                        "rfc3339DateFormat.format( Date(timeInMillis) )",
                    )
                } else {
                    ""
                }

                // Price of the plan that matches the chosen payment platform
                val price: Long?
                val tokenPrice: Long?
                when (command) {
                    is GiftPurchaseOption.PayWithMidtrans -> {
                        // Only the first plan whose platform is "midtrans" counts; if none
                        // matches, the price stays null and is reported as the text "null".
                        val plan = command.giftListItemModel.giftListItemPlansModel
                            .firstOrNull { it.paymentPlatform == "midtrans" }
                        price = plan?.price
                        tokenPrice = null
                    }
                    is GiftPurchaseOption.PayWithTokens -> {
                        // Token payments report both the plan's price and its token price, so a
                        // plan with price 5000 and token price 50 yields "5000" and "50".
                        val plan = command.giftListItemModel.giftListItemPlansModel
                            .firstOrNull { it.paymentPlatform == "token" }
                        price = plan?.price
                        tokenPrice = plan?.tokenPrice
                    }
                    else -> {
                        price = null
                        tokenPrice = null
                    }
                }

                // Report the confirmed purchase to analytics
                val currentStreamData = model.streamData.value
                if (currentStreamData != null) {
                    val hostId = currentStreamData.performer.name
                    // A missing event id, title, user id or user name becomes an empty string
                    // rather than stopping the event.
                    val eventId = currentStreamData.eventId ?: ""
                    val eventTitle = currentStreamData.title ?: ""
                    val userId = AuthSession.currentUserId() ?: ""
                    val category = currentStreamData.userName ?: ""
                    val playbackPosition = model.getStreamTimestamp()
                    val viewerCount = model.getStreamDurationSeconds()
                    val sessionId = model.getStreamSessionIdValue()
                    val giftId = command.giftListItemModel.id.toString()
                    val title = command.giftListItemModel.title
                    val priceText = price?.toString() ?: "null"
                    val tokenPriceText = tokenPrice?.toString() ?: "null"
                    val event = AnalyticsEvent8(
                        eventId,
                        eventTitle,
                        purchaseDate,
                        hostId,
                        category,
                        userId,
                        playbackPosition,
                        sessionId,
                        viewerCount,
                        giftId,
                        title,
                        priceText,
                        orderId,
                        tokenPriceText,
                        tokenInfo.effectiveToken,
                    )
                    // Nothing is sent while no tracker is registered.
                    AnalyticsTracker.tracker?.send(event)
                }
            }
    }
}
