/*
 * Handles each result of a gift-order request made from the recorded-event message actions and
 * moves the purchase on to payment. A loading result is only logged. On success, the purchase
 * option picks the path: Midtrans gets a transaction-finished callback and then opens its payment
 * UI with the order's snap token; token payment sends the order number to the confirm call and
 * watches it with PaymentConfirmObserver. Either way the fragment then gets the result through
 * collectGiftItemOrder. A failure shows an error dialog whose text depends on the exception type
 * and HTTP code.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.support.CallbackDispatcher3
import app.support.LogHub
import app.support.GiftPurchaseOption
import app.support.getApplicationString
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftItemOrderResponseSuperModel
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult
import com.midtrans.sdk.corekit.core.MidtransSDK
import retrofit2.HttpException

class GiftOrderObserver(
    private val fragment: RecordedMessageActionsFragment,
    private val command: GiftPurchaseOption
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Every emission must be a GiftListResult, or this cast throws; the observer's Any? type
        // does not enforce it.
        val result = value as GiftListResult
        if (result is GiftListResult.Loading) {
            LogHub.verbose("loading order info")

        } else if (result is GiftListResult.Success<*>) {
            // The success payload is expected to be the order response; another payload type makes
            // this cast throw.
            val response = result.value as GiftItemOrderResponseSuperModel
            if (command is GiftPurchaseOption.PayWithMidtrans) {
                // This is null when the response has no data, and it is passed to the payment UI
                // as it is.
                val snapToken = response.data?.snapToken
                // The callback is registered before the payment UI starts, so the dispatcher
                // holding this fragment and command is in place when the transaction finishes.
                MidtransSDK.getInstance().setTransactionFinishedCallback(
                    CallbackDispatcher3(
                        fragment,
                        command
                    )
                )
                MidtransSDK.getInstance().startPaymentUiFlow(
                    fragment.requireContext(),
                    snapToken
                )
            } else if (command is GiftPurchaseOption.PayWithTokens) {
                // We make payment confirm API call now
                val orderNumber = response.data?.orderNumber
                // With no order number, no confirm call is made, but collectGiftItemOrder below
                // still runs.
                if (orderNumber != null) {
                    val model = fragment.recordedEventViewModel
                    // The confirm flow becomes LiveData in the view model's scope and is observed
                    // with the view lifecycle. When the fragment's view is destroyed, its observer
                    // is removed.
                    model.giftListRepo.payForGiftWithTokens2(orderNumber)
                        .asLiveData(
                            model.viewModelScope.coroutineContext
                        ).observe(
                            fragment.viewLifecycleOwner,
                            PaymentConfirmObserver(
                                fragment,
                                command
                            )
                        )
                }
            }
            // This runs for every success, whatever the purchase option. launchWhenStarted
            // suspends the block until the fragment is at least STARTED.
            fragment.lifecycleScope.launchWhenStarted {
                fragment.collectGiftItemOrder(
                    command,
                    result
                )
            }
        } else if (result is GiftListResult.Failure) {
            val exception = result.exception
            if (exception is HttpException) {
                val model = fragment.recordedEventViewModel
                // Only 404 shows the raw HTTP status message. Every other HTTP code gets the same
                // no-internet text as non-HTTP failures.
                when (exception.code()) {
                    404 -> {
                        fragment.showErrorDialog(
                            Pair(
                                "HTTP Error",
                                exception.message()
                            )
                        )
                    }
                    else -> fragment.showErrorDialog(
                        Pair(
                            model.getApplicationString(R.string.no_internet_dialog_title),
                            model.getApplicationString(R.string.no_internet_dialog_message)
                        )
                    )
                }
            } else {
                // Non-HTTP failures load the same strings through the fragment rather than the
                // view model.
                fragment.showErrorDialog(
                    Pair(
                        fragment.getString(R.string.no_internet_dialog_title),
                        fragment.getString(R.string.no_internet_dialog_message)
                    )
                )
            }
        }
    }

}
