/*
 * Tracks a gift purchase paid with tokens. The confirm response supplies the order number and
 * payment type, the token info its effective token, and trackGiftEvent assembles the event. The
 * event has the same fields as on the Midtrans path, but here the price comes from the gift's
 * plan. The remaining fields come from the view model and the signed-in user id, with a missing
 * title or user id sent as empty text.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.AnalyticsEvent12
import app.support.AuthSession
import app.support.EventSink
import app.support.IsoDateFormats
import app.support.TokenInfoModel
import java.util.Date
import app.support.GiftOrderInfo as GiftItem
import com.telvazo.android.data.models.tipping.PostPaymentConfirmResponse

internal suspend fun RecordedMessageActionsFragment.trackTokenGiftPurchaseWithBalance(
    response: PostPaymentConfirmResponse,
    giftItem: GiftItem,
    tokenInfo: TokenInfoModel
) {
    val orderNumber = response.data.orderNumber
    val paymentType = response.data.paymentType
    val effectiveToken = tokenInfo.effectiveToken
    trackGiftEvent(orderNumber, paymentType, effectiveToken, giftItem)
}

/**
 * The gift purchase event of a token payment, as trackMidTransGiftPurchaseWithBalance sends it for a
 * Midtrans one: the order's number and payment type with the balance after it. Nothing is sent
 * without stream data.
 */
internal fun RecordedMessageActionsFragment.trackGiftEvent(
    orderNumber: String,
    paymentType: String,
    effectiveToken: Long,
    giftItem: GiftItem
) {
    // Unlike the Midtrans path, the view model's current gift order is not read; the giftItem
    // argument is used as given.
    val streamData = recordedEventViewModel.streamData.value ?: return
    // With no tracker registered, the safe call skips building the event at all; streamData.time
    // is in seconds, so a time of 90 becomes Date(90000) in milliseconds.
    EventSink.tracker?.track(
        AnalyticsEvent12(
            recordedEventViewModel.getStreamDurationSeconds(),
            recordedEventViewModel.getStreamTimestamp(),
            effectiveToken,
            recordedEventViewModel.getVanguardStatus(),
            streamData.eventId,
            streamData.title.orEmpty(),
            IsoDateFormats.rfc3339DateFormat.format(Date(streamData.time * 1000)),
            streamData.performer.name,
            streamData.barcodeId,
            streamData.userName,
            AuthSession.userId().orEmpty(),
            recordedEventViewModel.getStreamSessionIdValue(),
            giftItem.gift.id.toString(),
            giftItem.gift.title,
            giftItem.plan.price.toString(),
            orderNumber,
            paymentType,
            giftItem.gift.giftLevel,
            menuSource,
            giftItem.isDirectCheckout
        )
    )
}
