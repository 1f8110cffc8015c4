/*
 * Builds one gift purchase analytics event for a Midtrans payment and sends it to the registered
 * tracker. Stream, session and gift details come from the view model's getters and live values,
 * the price from the purchase option, and the order id and payment method from the Midtrans result
 * and the option. Nothing is sent unless both the current gift order and the stream data are set.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.AnalyticsEvent12 as PageViewEvent
import app.support.IsoDateFormats
import app.support.AuthSession
import app.support.EventSink as MoEngageHelper
import app.support.GiftPurchaseOption
import app.support.TokenInfoModel
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.midtrans.sdk.corekit.models.snap.TransactionResult
import java.util.Date

internal suspend fun RecordedMessageActionsFragment.trackMidTransGiftPurchaseWithBalance(
    originalCommand: GiftPurchaseOption,
    transactionResult: TransactionResult,
    tokenInfo: TokenInfoModel
) {
    // The effective token count from the fetched token info goes into the event unchanged.
    val effectiveToken = tokenInfo.effectiveToken
    val statusMessage = transactionResult.statusMessage ?: ""
    // Both live values are read once, at call time; if either is null the call ends without
    // tracking, and a missing price is sent as the text "null".
    recordedEventViewModel.giftOrderLive.value?.let { giftItem ->
        recordedEventViewModel.streamData.value?.let { streamData ->
            val event = PageViewEvent(
                recordedEventViewModel.getStreamDurationSeconds(),
                recordedEventViewModel.getStreamTimestamp(),
                effectiveToken,
                recordedEventViewModel.getVanguardStatus(),
                streamData.eventId,
                streamData.title.orEmpty(),
                // start time is in seconds
                IsoDateFormats.rfc3339DateFormat.format(Date(streamData.time * 1000)),
                streamData.performer.name,
                streamData.barcodeId,
                streamData.userName,
                AuthSession.userId().orEmpty(),
                recordedEventViewModel.getStreamSessionIdValue(),
                giftItem.gift.id.toString(),
                giftItem.gift.title,
                originalCommand.getPrice()?.toString() ?: "null",
                transactionResult.response.orderId,
                originalCommand.paymentMethod,
                giftItem.gift.giftLevel,
                menuSource,
                giftItem.isDirectCheckout
            )
            val sink = MoEngageHelper.tracker
            // If no tracker is registered, the event is dropped without tracking.
            sink?.track(event)
        }
    }
}
