/*
 * Builds and sends a GiftPaymentEvent for a Midtrans gift payment each time the view model's
 * payment flow emits. The balance comes from each emitted value, the status from the transaction
 * result, the prices from the purchase option, and the gift and event details from the view
 * model's current state.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.EventSink
import app.support.AuthSession
import app.support.GiftPaymentEvent
import app.support.GiftPurchaseOption
import app.support.IsoDateFormats
import com.midtrans.sdk.corekit.models.snap.TransactionResult
import java.util.Date
import kotlinx.coroutines.flow.collectLatest

private suspend fun LiveStreamMessageActionsFragment.collectMidTransPaymentReport(
  originalCommand: GiftPurchaseOption,
  transactionResult: TransactionResult
) {
  liveStreamViewModel.paymentFlow.collectLatest { tokenInfo ->
    val balance = tokenInfo.effectiveToken
    val paymentStatus = transactionResult.statusMessage.orEmpty()
    // If no gift is selected or no stream data is loaded, this emission is skipped without
    // tracking. A later emission tries again.
    val nonNullGift = liveStreamViewModel.selectedGiftFlow.value ?: return@collectLatest
    val nonNullEvent = (liveStreamViewModel.fullStreamDataFlow.value ?: return@collectLatest)
    val event = GiftPaymentEvent(
      eventId = nonNullEvent.eventId,
      eventName = nonNullEvent.title.orEmpty(),
      eventDate = IsoDateFormats.rfc3339DateFormat.format(Date(nonNullEvent.time * 1000)),
      barcodeId = nonNullEvent.barcodeId,
      eventVenue = nonNullEvent.venue,
      streamId = liveStreamViewModel.streamId,
      pageNumber = liveStreamViewModel.pageNumber,
      screenName = liveStreamViewModel.screenName,
      userId = AuthSession.userId.orEmpty(),
      giftId = nonNullGift.gift.id.toString(),
      giftName = nonNullGift.gift.title,
      giftPrice = originalCommand.price?.toString() ?: "null",
      giftTokenPrice = originalCommand.tokenPrice?.toString() ?: "null",
      virtualGiftIsFree = nonNullGift.isFree,
      paymentMethod = originalCommand.paymentMethod,
      streamSource = liveStreamViewModel.streamSource,
      eventPerformer = nonNullEvent.performer.name,
      virtualGiftLevel = nonNullGift.gift.giftLevel,
      paymentStatus = paymentStatus,
      balance = balance,
    )
    // Nothing is sent when no tracker is set.
    EventSink.tracker?.track(event)
  }
}
