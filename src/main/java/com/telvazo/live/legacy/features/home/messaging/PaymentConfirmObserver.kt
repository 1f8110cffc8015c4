/*
 * Handles the result of the token payment request started by GiftOrderStatusObserver and shows
 * either the confirmed-payment flow or a failure dialog.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.GiftPurchaseOption
import app.support.LogHub
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.telvazo.android.data.models.tipping.PostPaymentConfirmResponse
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult

class PaymentConfirmObserver<T>(
    private val fragment: MessageActionsFragment,
    private val command: GiftPurchaseOption
) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        val result = value as GiftListResult
        LogHub.debug("gift list API response $result")
        when (result) {
            is GiftListResult.Success<*> -> {
                val response = result.value as PostPaymentConfirmResponse
                // A true success flag is not enough on its own: the order status must also equal
                // "completed", and anything else shows the failure dialog.
                if (response.success && response.data.orderStatus == "completed") {
                    // If the news ticker has no current value, neither the confirmation nor the
                    // failure dialog is shown.
                    fragment.viewModel.newsTickerEvents.value?.let { event ->
                        val orderNumber = response.data.orderNumber
                        // Both launches wait until the fragment is at least STARTED and run as
                        // separate coroutines, so neither waits for the other to finish.
                        fragment.lifecycleScope.launchWhenStarted {
                            showPaymentConfirmedCustomDialog(
                                fragment, command,
                                orderNumber
                            )
                        }
                        fragment.lifecycleScope.launchWhenStarted {
                            handleTokenPaymentResponse(fragment, response, event)
                        }
                    }
                } else {
                    fragment.showPaymentFailedDialog(command)
                }
            }

            is GiftListResult.Failure -> fragment.showPaymentFailedDialog(command)
            is GiftListResult.Loading -> {}
        }
    }
}
