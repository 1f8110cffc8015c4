/*
 * Reports a confirmed gift purchase as an analytics event. It collects the view model's token-info
 * flow with collectLatest and passes each value to the virtual gift fragment, if one is present.
 * For each value it then builds a VirtualGiftPaymentEvent from the current stream data, the
 * purchase option and the order id, and sends it. A new emission cancels any unfinished work for
 * the one before.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.GiftPurchaseOption
import app.support.IsoDateFormats
import app.support.MoEngageHelper
import common.VirtualGiftPaymentEvent
import common.currentUserId
import java.util.Date
import kotlinx.coroutines.flow.collectLatest

internal class ShowPaymentConfirmedDialog1(private val fragment: MessageActionsFragment, private val command: GiftPurchaseOption, private val orderId: String) {
    suspend operator fun invoke() {
        with(fragment) {
            // collectLatest suspends, so invoke returns only once the flow completes or the caller
            // is cancelled.
            fragment.viewModel.fetchTokenInfo().collectLatest {
                fragment.virtualGiftFragment?.updateTokenInfo(it)
                // The stream time is multiplied by 1000, so it is taken as seconds and turned into
                // milliseconds, then formatted as RFC 3339; without stream data this is an empty
                // string.
                val timePart = viewModel.streamData.value?.let { data ->
                    IsoDateFormats.rfc3339DateFormat.format(Date(data.time * 1000L))
                } ?: ""
                // Only token payments report a token price
                val payment: Pair<Long?, Long?> = when (val cf = command) {
                    is GiftPurchaseOption.PayWithMidtrans -> {
                        // Takes the first plan whose platform is "midtrans"; if none matches, the
                        // price is null.
                        val paymentPlan = cf.giftItem.giftListItemPlansModel.find { it.paymentPlatform == "midtrans" }
                        Pair(paymentPlan?.price, null)
                    }
                    is GiftPurchaseOption.PayWithTokens -> {
                        val paymentPlan = cf.giftItem.giftListItemPlansModel.find { it.paymentPlatform == "token" }
                        Pair(paymentPlan?.price, paymentPlan?.tokenPrice)
                    }
                }

                // The stream data is read again here, and no event is sent when it is null or when
                // MoEngageHelper.have is null.
                val streamData = viewModel.streamData.value
                if (streamData != null) {
                    // Missing strings are sent as empty strings, but missing prices are sent as
                    // the literal text "null".
                    MoEngageHelper.have?.send(
                        VirtualGiftPaymentEvent(
                            streamData.eventId ?: "",
                            streamData.title ?: "",
                            timePart,
                            streamData.performer.name,
                            streamData.userName ?: "",
                            currentUserId() ?: "",
                            viewModel.streamAgeSeconds,
                            viewModel.chatTitle, 0,
                            command.giftListItemModel.id.toString(),
                            command.giftListItemModel.title,
                            payment.first?.toString() ?: "null",
                            orderId,
                            payment.second?.toString() ?: "null",
                            it.effectiveToken
                        )
                    )

                }
            }
        }
    }
}
