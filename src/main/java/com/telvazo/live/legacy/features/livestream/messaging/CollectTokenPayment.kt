package com.telvazo.live.legacy.features.livestream.messaging

import app.support.GiftPurchaseOption
import app.support.GiftSelection
import com.telvazo.android.data.models.tipping.PostPaymentConfirmResponse
import kotlinx.coroutines.flow.collectLatest

private suspend fun LiveStreamMessageActionsFragment.collectTokenPayment(
  transactionResult: PostPaymentConfirmResponse,
  gift: GiftSelection,
  originalCommand: GiftPurchaseOption
) {
  // Tracks once per balance emission; collectLatest cancels a block still running when a newer one
  // arrives.
  liveStreamViewModel.paymentFlow.collectLatest { tokenInfo ->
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
