/*
 * Sends an analytics event for a confirmed gift payment each time the view model's token-info flow
 * emits. The class is run as a suspend function on a CoroutineScope. Because it uses
 * collectLatest, a newer emission cancels work still running for an older one. The price and token
 * price come from the gift's plan list, chosen by the purchase option type. The event goes out
 * only when stream data and the helper's shared state are both non-null.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.AnalyticsEvent8
import app.support.AuthSession
import app.support.GiftPurchaseOption
import app.support.IsoDateFormats
import app.support.MoEngageHelper
import kotlinx.coroutines.flow.collectLatest
import java.util.Date
import kotlinx.coroutines.CoroutineScope

internal class PaymentConfirmedDialogCoroutine(
    private val fragment: LiveStreamMessageActionsFragment,
    private val command: GiftPurchaseOption,
    private val orderId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.liveStreamViewModel.getTokenInfo().collectLatest { yourJourney ->
            with(fragment) {

                val streamData = liveStreamViewModel.streamData.value
                val token = yourJourney.effectiveToken
                // Stream time is in seconds, and Date wants milliseconds, so 1 becomes 1000. If
                // the stream data or its time is null, this is an empty string.
                val timeStream = streamData?.time?.let { timeInSeconds ->
                    IsoDateFormats.rfc3339DateFormat.format(Date(timeInSeconds * 1000))
                }.orEmpty()
                val price: Long?
                val tokenPrice: Long?

                when (command) {
                    is GiftPurchaseOption.PayWithMidtrans -> {
                        // Uses the first plan whose payment platform is "midtrans". With no match,
                        // price is null. A Midtrans payment never carries a token price.
                        price = command.giftListItemModel.giftListItemPlansModel.find { item ->
                            item.paymentPlatform == "midtrans"
                        }?.price
                        tokenPrice = null
                    }

                    is GiftPurchaseOption.PayWithTokens -> {
                        // This local token applies only inside this branch. The event's balance still gets the
                        // outer effectiveToken.
                        val token =
                            command.giftListItemModel.giftListItemPlansModel.find { item ->
                                item.paymentPlatform == "token"
                            }
                        // Both values come from the same "token" plan entry. If there is no such
                        // plan, both stay null.
                        price = token?.price
                        tokenPrice = token?.tokenPrice
                    }

                    else -> {
                        // Any other purchase option reports neither price.
                        price = null
                        tokenPrice = null
                    }
                }
                // streamData is read again here, so the event is skipped if the value is null at
                // this moment. A null price or token price is sent as the text "null", not as an
                // empty value.
                liveStreamViewModel.streamData.value?.let { stream ->
                    MoEngageHelper.sharedState?.send(
                        AnalyticsEvent8(
                            stream.eventId.orEmpty(),
                            stream.title.orEmpty(),
                            timeStream,
                            stream.performer.name,
                            stream.userName.orEmpty(),
                            AuthSession.getUserId()
                                .orEmpty(),

                            liveStreamViewModel.getStreamTimestampSeconds(),
                            liveStreamViewModel.streamSessionId,
                            liveStreamViewModel.getStreamDurationSeconds(),

                            command.giftListItemModel.id.toString(),
                            command.giftListItemModel.title,
                            price?.toString() ?: "null",
                            orderId,
                            tokenPrice?.toString() ?: "null",
                            token,
                        )
                    )
                }

            }
        }
    }
}
