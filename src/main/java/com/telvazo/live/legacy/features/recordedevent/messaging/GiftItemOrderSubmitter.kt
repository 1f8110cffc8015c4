/*
 * Builds a tracking event for a gift purchase made during a recorded event and passes it to the
 * registered event tracker. The event combines the current stream data, the signed-in user, stream
 * timing and session values from the view model, the purchase option, the order number from the
 * order response and the token info. Nothing is tracked while no stream data is loaded.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.AppUtils2
import app.support.AuthSession
import app.support.GiftPurchaseOption
import app.support.IsoDateFormats
import app.support.EventSink as MoEngageHelper
import app.support.TokenInfoModel
import app.support.TrackingEvent
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftItemOrderResponseSuperModel
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult

internal fun RecordedMessageActionsFragment.submitGiftItemOrder(
    tokenInfo: TokenInfoModel,
    command: GiftPurchaseOption,
    giftListAPIResponse: GiftListResult
) {
    val currentEvent =
        recordedEventViewModel.streamData.value
    if (currentEvent != null) {
        // A null title, user id, price, token price or order number is sent as an empty string
        // rather than left out. For example, a purchase with no token price sends "" in that slot.
        // The arguments are positional, so they must follow the TrackingEvent constructor's order.
        val trackingEvent = TrackingEvent(
            currentEvent.eventId,
            currentEvent.title ?: "",
            AppUtils2.formatDate(
                currentEvent.time * 1000,
                IsoDateFormats.isoDateFormat,
                "rfc3339DateFormat.format( Date(timeInMillis) )"
            ),
            currentEvent.performer.name,
            currentEvent.barcodeId,
            currentEvent.userName,
            AuthSession.currentUserId() ?: "",
            recordedEventViewModel.getStreamTimestamp(),
            recordedEventViewModel.getStreamSessionIdValue(),
            recordedEventViewModel.getStreamDurationSeconds(),
            command.giftListItemModel.id.toString(),
            command.giftListItemModel.title,
            command.price?.toString() ?: "",
            command.tokenPrice?.toString() ?: "",
            command.hideUserName,
            command.paymentMethod,
            ((giftListAPIResponse as GiftListResult.Success<*>).value as GiftItemOrderResponseSuperModel)
                .data?.orderNumber
                ?: "",
            tokenInfo.effectiveToken,
            recordedEventViewModel.getVanguardStatus(),
            command.giftListItemModel.giftLevel,
            menuSource
        )
        // With no tracker registered, the event is not tracked.
        MoEngageHelper.tracker?.trackEvent(trackingEvent)
    }
}
