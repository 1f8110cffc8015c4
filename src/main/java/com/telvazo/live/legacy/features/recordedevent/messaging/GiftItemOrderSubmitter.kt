package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.AppUtils2
import app.support.AuthSession
import app.support.GiftPurchaseOption
import app.support.IsoDateFormats
import app.support.MoEngageHelper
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
    // Nothing is tracked when no stream data is loaded.
    val currentEvent =
        recordedEventViewModel.streamData().value as FullStreamData?
    if (currentEvent != null) {
        // time is in seconds and ×1000 gives milliseconds, e.g. 90 → 90000. A missing title, user,
        // price or order number becomes an empty string. The cast throws unless the response is a
        // Success holding a GiftItemOrderResponseSuperModel.
        val trackingEvent = TrackingEvent(
            eventId = currentEvent.eventId,
            title = currentEvent.title ?: "",
            date = AppUtils2.formatDate(
                currentEvent.time * 1000,
                IsoDateFormats.isoDateFormat,
                "rfc3339DateFormat.format( Date(timeInMillis) )"
            ),
            barcode = currentEvent.barcodeId,
            artistId = currentEvent.userName,
            userId = AuthSession.currentUserId() ?: "",
            recordingId = recordedEventViewModel.recordingId(),
            deviceID = recordedEventViewModel.deviceId(),
            sessionId = recordedEventViewModel.sessionId(),
            articleId = command.giftListItemModel.id.toString(),
            articleName = command.giftListItemModel.title,
            totalPriceEuro = command.price?.toString() ?: "",
            totalPriceToken = command.tokenPrice?.toString() ?: "",
            isHidden = command.hideUserName,
            paymentMethod = command.paymentMethod,
            transactionId = ((giftListAPIResponse as GiftListResult.Success).value as GiftItemOrderResponseSuperModel)
                .data?.orderNumber
                ?: "",
            eventToken = tokenInfo.effectiveToken,
            mediaType = recordedEventViewModel.mediaType(),
            artistName = currentEvent.performer.displayName,
            articleDuration = command.giftListItemModel.giftLevel,
            menuSource = menuSource
        )
        // With no shared instance, the event is not tracked.
        MoEngageHelper.sharedState?.trackEvent(trackingEvent)
    }
}
