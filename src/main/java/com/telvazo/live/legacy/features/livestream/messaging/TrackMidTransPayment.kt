/*
 * Forwards a finished Midtrans transaction to trackSendMessage. It combines the transaction's
 * order id and payment type with the token info's chest id, the payment response and the purchase
 * option's dialog open source.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.GiftPurchaseOption
import app.support.PaymentResponse
import app.support.TokenInfoModel

import com.midtrans.sdk.corekit.models.snap.TransactionResult

private fun LiveStreamMessageActionsFragment.trackMidTransPayment(
    tokenInfo: TokenInfoModel,
    transactionResult: TransactionResult,
    paymentResponse: PaymentResponse,
    originalCommand: GiftPurchaseOption
) {
    trackSendMessage(
        transactionResult.response.orderId,
        transactionResult.response.paymentType,
        tokenInfo.chestId,
        paymentResponse,
        originalCommand.vgDialogOpenSource
    )
}
