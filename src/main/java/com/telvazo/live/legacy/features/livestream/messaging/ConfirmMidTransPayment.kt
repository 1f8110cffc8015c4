/*
 * Takes the order id from a finished Midtrans transaction and shows the payment-confirmed dialog
 * for the purchase option that started it, from a coroutine on this fragment's lifecycle scope.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.AppHelpers
import app.support.GiftPurchaseOption
import app.support.PaymentResponse

import com.midtrans.sdk.corekit.models.snap.TransactionResult

private fun LiveStreamMessageActionsFragment.confirmMidTransPayment(
    originalCommand: GiftPurchaseOption,
    transactionResult: TransactionResult,
    paymentResponse: PaymentResponse
) {
    val orderId: String = transactionResult.response.orderId
    AppHelpers.getLifecycleScope(this).launch {
        showPaymentConfirmedCustomDialog(
            this@confirmMidTransPayment,
            originalCommand,
            orderId
        )
    }
}
