/*
 * Reports a gift event to the fragment for each token info value it receives. It combines the
 * value's effective token with the Midtrans order id, the payment type and the tracking callback.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.TokenInfoModel
import app.support.TrackingCallback
import com.midtrans.sdk.corekit.models.snap.TransactionResult

class MidTransPaymentCollector(
    private val outer: RecordedMessageActionsFragment,
    private val transactionResult: TransactionResult,
    private val item: TrackingCallback
) {
    suspend operator fun invoke(yj: TokenInfoModel) {
        outer.trackGiftEvent(
            transactionResult.response.orderId,
            transactionResult.response.paymentType,
            yj.effectiveToken,
            item
        )
    }
}
