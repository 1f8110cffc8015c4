/*
 * Collects token info from the view model. For each value, it reports a gift event for the given
 * Midtrans transaction through MidTransPaymentCollector.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.TrackingCallback
import com.midtrans.sdk.corekit.models.snap.TransactionResult
import kotlinx.coroutines.CoroutineScope

class MidTransPaymentLauncher(
    private val outer: RecordedMessageActionsFragment,
    private val transactionResult: TransactionResult,
    private val item: TrackingCallback
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val y = outer.recordedEventViewModel.getTokenInfo()
        val o1 = MidTransPaymentCollector(outer, transactionResult, item)
        // One collector is built before collecting starts and is reused for every emitted value.
        y.collect {
            o1.invoke(it)
        }
    }
}
