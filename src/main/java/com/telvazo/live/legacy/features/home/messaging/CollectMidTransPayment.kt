/*
 * Reports a Midtrans payment result for a selected gift by pairing the transaction's order id and
 * payment type with the current effective token.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.SelectedGift
import com.midtrans.sdk.corekit.models.snap.TransactionResult
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MessageActionsFragment.collectMidTransPayment(
    transactionResult: TransactionResult,
    gift: SelectedGift,
) {
    // Each emitted token state sends the same order again with the latest token.
    viewModel.tokenState().collectLatest {
        sendPaymentResult(
            orderId = transactionResult.response.orderId,
            paymentType = transactionResult.response.paymentType,
            token = it.effectiveToken,
            gift = gift,
        )
    }
}
