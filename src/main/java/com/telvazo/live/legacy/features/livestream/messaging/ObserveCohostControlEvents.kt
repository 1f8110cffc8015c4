/*
 * Suspends while collecting cohost control events, and dismisses the payment card on each
 * stop-payment event.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.CohostControlEvent
import kotlinx.coroutines.flow.collectLatest

suspend fun LiveStreamMessageActionsFragment.observeCohostControlEvents() {
        swipeupViewModel.cohostControlEventFlow.collectLatest { event ->
            if (event is CohostControlEvent.StopPaymentEvent) {
                // When no card exists, the safe call makes this a no-op.
                paymentCard?.dismiss()
            }
        }
    }
