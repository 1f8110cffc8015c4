/*
 * Reports a gift order to analytics. For each token info the view model emits, it builds one
 * TrackingEvent from the current stream data, the purchase option, the order number and the
 * effective token, then sends it through MoEngageHelper.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftItemOrderResponseSuperModel
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult
import kotlinx.coroutines.flow.collectLatest
import app.support.AppUtils2
import app.support.AuthSession
import app.support.GiftPurchaseOption
import app.support.IsoDateFormats
import app.support.MoEngageHelper
import app.support.TrackingEvent

/**
 * Expects giftListAPIResponse to be a GiftListResult.Success whose value is a
 * GiftItemOrderResponseSuperModel, because the casts throw for any other result. A null order
 * number is sent as an empty string.
 */
suspend fun LiveStreamMessageActionsFragment.createGiftItemOrder(
    command: GiftPurchaseOption,
    giftListAPIResponse: GiftListResult
) {
    // collectLatest suspends until the token flow completes, so this function does not return
    // while that flow stays active.
    liveStreamViewModel.getTokenInfo().collectLatest { giftOrder ->
        val fullStreamData = liveStreamViewModel.streamData.value

        // Stream data is read again for each emission, and nothing is sent while it is null. Time
        // is treated as seconds and scaled to milliseconds, so 90 becomes 90000 before formatting.
        fullStreamData?.let {
            MoEngageHelper.sharedState?.send(
                TrackingEvent(
                    it.eventId,
                    it.title ?: "",
                    AppUtils2.formatDate(
                        it.time * 1000,
                        IsoDateFormats.isoDateFormat,
                        "rfc3339DateFormat.format( Date(timeInMillis) )"
                    ),
                    it.performer.name,
                    it.barcodeId,
                    it.userName,
                    AuthSession.getUserId() ?: "",
                    liveStreamViewModel.getStreamTimestampSeconds(),
                    liveStreamViewModel.streamSessionId,
                    liveStreamViewModel.getStreamDurationSeconds(),
                    command.giftListItemModel.id.toString(),
                    command.giftListItemModel.title,
                    command.price?.toString() ?: "",
                    command.tokenPrice?.toString() ?: "",
                    command.hideUserName,
                    command.paymentMethod,
                    ((giftListAPIResponse as GiftListResult.Success<*>).value as GiftItemOrderResponseSuperModel).data?.orderNumber
                        ?: "",
                    giftOrder.effectiveToken,
                    liveStreamViewModel.getVanguardStatus(),
                    command.giftListItemModel.giftLevel,
                    lastVirtualGiftSource
                )
            )
        }
    }
}
