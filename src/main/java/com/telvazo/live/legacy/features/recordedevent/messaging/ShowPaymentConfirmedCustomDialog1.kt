package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.AnalyticsEvent8
import app.support.AnalyticsTracker
import app.support.AppUtils2
import app.support.AuthSession
import app.support.GiftPurchaseOption
import app.support.IsoDateFormats
import kotlinx.coroutines.flow.collectLatest

internal class ShowPaymentConfirmedCustomDialog1(
    private val fragment: RecordedMessageActionsFragment,
    private val command: GiftPurchaseOption,
    private val orderId: String,
) {
    suspend operator fun invoke() {
        // collectLatest cancels an unfinished block when new token info arrives. Each emission
        // that completes refreshes the gift panel and sends one event.
        fragment.recordedEventViewModel.fetchTokenInfo()
            .collectLatest { tokenInfo ->
                fragment.virtualGiftFragment?.updateTokenInfo(tokenInfo)
                val model = fragment.recordedEventViewModel
                val streamData = model.fullStreamData.value
                // Without stream data the purchase date is sent as an empty string.
                val purchaseDate = if (streamData != null) {
                    AppUtils2.formatDate(
                        streamData.startDate,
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
                    is GiftPurchaseOption.Payment -> {
                        // Uses the first "midtrans" plan. If none matches, price is null and
                        // tokenPrice is always null here.
                        val plan = command.giftItem.giftListItemPlansModel
                            .firstOrNull { it.paymentPlatform == "midtrans" }
                        price = plan?.price
                        tokenPrice = null
                    }
                    is GiftPurchaseOption.Token -> {
                        // Price and token price both come from the first "token" plan. Both are
                        // null if there is none.
                        val plan = command.giftItem.giftListItemPlansModel
                            .firstOrNull { it.paymentPlatform == "token" }
                        price = plan?.price
                        tokenPrice = plan?.tokenPrice
                    }
                }

                // Report the confirmed purchase to analytics
                val currentStreamData = model.fullStreamData.value
                // Without stream data no event is sent, though the gift panel was still updated.
                if (currentStreamData != null) {
                    val hostId = currentStreamData.host.id
                    val eventId = currentStreamData.eventId ?: ""
                    val eventTitle = currentStreamData.eventTitle ?: ""
                    val userId = AuthSession.currentUserId() ?: ""
                    val category = currentStreamData.category ?: ""
                    val playbackPosition = model.playbackPosition()
                    val viewerCount = model.viewerCount()
                    val sessionId = model.sessionId()
                    val giftId = command.gift.id.toString()
                    val title = command.gift.title
                    // Missing prices are reported as the text "null", not as empty strings.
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
                        tokenInfo.balance,
                    )
                    // Nothing is sent while no analytics client is set.
                    AnalyticsTracker.client?.send(event)
                }
            }
    }
}
