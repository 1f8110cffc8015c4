/*
 * Starts a payment confirmation tracker for a Midtrans order, using the gift option and order id
 * that are captured when this block is called.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import androidx.lifecycle.lifecycleScope
import app.support.GiftPurchaseOption
import app.support.TrackingCallback
import com.midtrans.sdk.corekit.models.snap.TransactionResult
import kotlinx.coroutines.CoroutineScope

class MidTransPaymentLaunchBlock(
    private val outer: RecordedMessageActionsFragment,
    private val originalCommand: GiftPurchaseOption,
    private val transactionResult: TransactionResult,
    private val item: TrackingCallback
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val cf = originalCommand
        val orderId: String = transactionResult.response.orderId
        // The launch goes through launchWhenStarted on the fragment's lifecycle scope, not the
        // scope argument. The tracker therefore ends with that lifecycle, and it suspends while
        // the fragment is below STARTED.
        outer.lifecycleScope.launchWhenStarted { PaymentConfirmedTracker(outer, cf, orderId)() }
    }
}
