package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.PageViewEvent
import app.support.IsoDateFormats
import app.support.AuthSession
import app.support.MoEngageHelper
import app.support.GiftPurchaseOption
import app.support.TokenInfoModel
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.midtrans.sdk.corekit.models.snap.TransactionResult
import java.util.Date

internal suspend fun RecordedMessageActionsFragment.handleMidTransPaymentResponse2_1(
    originalCommand: GiftPurchaseOption,
    transactionResult: TransactionResult,
    tokenInfo: TokenInfoModel
) {
    val effectiveToken = tokenInfo.effectiveToken
    // A null status message is reported as an empty paymentStatus.
    val statusMessage = transactionResult.statusMessage ?: ""
    // Nothing is tracked unless both a selected gift and stream data are present. startTime is
    // multiplied by 1000, so 90 becomes 90000 ms.
    recordedEventViewModel.selectedGift.value?.let { giftItem ->
        (recordedEventViewModel.streamData.value as FullStreamData?)?.let { streamData ->
            val event = PageViewEvent(
                eventType = recordedEventViewModel.eventType,
                eventTime = recordedEventViewModel.eventTime,
                currentTokenBalance = effectiveToken,
                sentTime = recordedEventViewModel.sentTime,
                id = streamData.eventId,
                streamTitle = streamData.title.orEmpty(),
                // start time is in seconds
                eventStartTime = IsoDateFormats.rfc3339DateFormat.format(Date(streamData.startTime * 1000)),
                streamCreator = streamData.performer.displayName,
                barcode = streamData.barcodeId,
                viewerId = streamData.userName,
                userId = AuthSession.userId().orEmpty(),
                receiverId = recordedEventViewModel.streamKey,
                giftId = giftItem.gift.id.toString(),
                giftName = giftItem.gift.title,
                priceIdr = originalCommand.getPrice()?.toString() ?: "null",
                priceUsd = originalCommand.getTokenPrice()?.toString() ?: "null",
                isGiftSelected = giftItem.isSelected,
                paymentType = originalCommand.paymentMethod,
                paymentStatus = statusMessage,
                giftLevel = giftItem.gift.giftLevel
            )
            val sink = MoEngageHelper.sharedState
            // If there is no shared state, the event is dropped without tracking.
            sink?.track(event)
        }
    }
}
