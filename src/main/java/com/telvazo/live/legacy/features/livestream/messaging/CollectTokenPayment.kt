/*
 * Handles a confirmed token payment for a gift. HandleTokenPaymentResponse11 runs as a suspend
 * function on a coroutine scope. It first refreshes the gift sheet's tokens, then collects token
 * info and tracks the order number, payment type and balance on each emission.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.GiftPurchaseOption
import app.support.GiftOrderInfo as GiftSelection
import com.telvazo.android.data.models.tipping.PostPaymentConfirmResponse
import kotlinx.coroutines.flow.collectLatest

private suspend fun LiveStreamMessageActionsFragment.collectTokenPayment(
  transactionResult: PostPaymentConfirmResponse,
  gift: GiftSelection,
  originalCommand: GiftPurchaseOption
) {
  // The order number and payment type are taken from the confirm response's data as given, with no
  // empty-string fallback.
  liveStreamViewModel.getTokenInfo().collectLatest { tokenInfo ->
    val orderNumber = transactionResult.data.orderNumber
    val paymentType = transactionResult.data.paymentType
    val balance = tokenInfo.effectiveToken
    trackSendMessage(
      orderNumber = orderNumber,
      paymentType = paymentType,
      balance = balance,
      gift = gift,
      openSource = originalCommand.vgDialogOpenSource
    )
  }
}

/**
 * A completed token payment of a live gift (PaymentResultObserver): the gift sheet shows the new
 * balance, and the purchase is tracked with it.
 */
internal class HandleTokenPaymentResponse11(
  private val fragment: LiveStreamMessageActionsFragment,
  private val response: PostPaymentConfirmResponse,
  private val gift: GiftSelection,
  private val command: GiftPurchaseOption
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // The refresh is skipped when virtualGiftSheet is null, and it happens before tracking starts.
    fragment.virtualGiftSheet?.refreshTokens()
    // This suspends while the token flow is collected, so invoke returns only once that flow
    // completes.
    fragment.collectTokenPayment(response, gift, command)
  }
}
