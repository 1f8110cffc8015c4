/*
 * Tracks a completed Midtrans gift payment by pairing the transaction result with each token info
 * that the view model emits and passing both to trackSendMessage.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.GiftPurchaseOption
import app.support.GiftOrderInfo as GiftSelection
import com.midtrans.sdk.corekit.models.snap.TransactionResult
import kotlinx.coroutines.flow.collectLatest

private suspend fun LiveStreamMessageActionsFragment.collectMidTransPayment(
  transactionResult: TransactionResult,
  gift: GiftSelection,
  originalCommand: GiftPurchaseOption
) {
  liveStreamViewModel.getTokenInfo().collectLatest { tokenInfo ->
    val orderNumber = transactionResult.orderId ?: ""
    val paymentType = transactionResult.statusMessage ?: ""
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
