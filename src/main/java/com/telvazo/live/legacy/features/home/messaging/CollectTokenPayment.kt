/*
 * Reports a token-paid gift's result, taking the order number and payment type from the
 * confirmation data and the effective token from the token state.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.SelectedGift
import com.telvazo.android.data.models.tipping.PostPaymentConfirmResponse
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MessageActionsFragment.collectTokenPayment(
    transactionResult: PostPaymentConfirmResponse,
    gift: SelectedGift,
) {
    // The send is repeated for every emitted token state.
    viewModel.tokenState().collectLatest {
        sendPaymentResult(
            orderId = transactionResult.data.orderNumber,
            paymentType = transactionResult.data.paymentType,
            token = it.effectiveToken,
            gift = gift,
        )
    }
}
