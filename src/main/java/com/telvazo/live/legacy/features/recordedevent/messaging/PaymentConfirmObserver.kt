/*
 * Reacts to the result of the token-payment confirm call started by GiftOrderObserver. A
 * successful response whose order status is completed starts two tracking jobs, but only if the
 * view model already holds a gift-order result. A success that is not completed, or any failure,
 * shows the payment-failed dialog for the same purchase option. Loading results fall through and
 * do nothing.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.support.LogHub
import app.support.GiftPurchaseOption
import com.telvazo.android.data.models.tipping.PostPaymentConfirmResponse
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult

class PaymentConfirmObserver<T>(
    private val fragment: RecordedMessageActionsFragment,
    private val command: GiftPurchaseOption
) : Observer<T> {
    override fun onChanged(value: T) {
        // The generic T is not checked, so any emission that is not a GiftListResult makes this
        // cast throw.
        val result = value as GiftListResult
        LogHub.debug("gift list API response $result")
        if (result is GiftListResult.Success<*>) {
            val response = result.value as PostPaymentConfirmResponse
            // Both the success flag and the exact, case-sensitive status "completed" are needed;
            // anything else counts as a failed payment.
            if (response.success && response.data.orderStatus == "completed") {
                val giftOrderLiveResult = fragment.recordedEventViewModel.giftOrderLive.value
                // If no gift order is cached yet, nothing happens: no tracking and no failure
                // dialog.
                if (giftOrderLiveResult != null) {
                    val giftOrderNumber = response.data.orderNumber
                    // Each tracking job runs in its own coroutine, so neither waits for the other
                    // to finish. Both wait until the fragment is started.
                    fragment.lifecycleScope.launchWhenStarted {
                        PaymentConfirmedTracker(
                            fragment,
                            command,
                            giftOrderNumber
                        )()
                    }
                    fragment.lifecycleScope.launchWhenStarted {
                        fragment.trackTokenGiftPurchase(
                            response,
                            giftOrderLiveResult
                        )
                    }
                }
            } else {
                fragment.showPaymentFailedDialog(command)
            }
        } else if (result is GiftListResult.Failure) {
            fragment.showPaymentFailedDialog(command)
        }
    }

}
