/*
 * Reacts to the result of placing a gift order from the messaging screen and starts the matching
 * payment step. Loading is only logged. Success carries a GiftItemOrderResponseSuperModel: its
 * snap token opens the Midtrans payment UI, or its order number starts a token payment request
 * whose result PaymentConfirmObserver handles. Failure becomes an alert whose text depends on the
 * error type and HTTP status.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.GiftPurchaseOption
import app.support.LogHub
import app.support.getApplicationString
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftItemOrderResponseSuperModel
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListRepo
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult
import com.midtrans.sdk.corekit.core.MidtransSDK
import retrofit2.HttpException

class GiftOrderStatusObserver(
    private val fragment: MessageActionsFragment,
    private val command: GiftPurchaseOption
) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The cast requires every emitted value to be a GiftListResult; any other type throws
        // ClassCastException here.
        when (val result = value as GiftListResult) {
            is GiftListResult.Loading -> LogHub.verbose("loading order info")
            is GiftListResult.Success<*> -> {
                val model = result.value as GiftItemOrderResponseSuperModel
                // Token payment runs only when the response holds an order number, and nothing is
                // sent otherwise. The resulting flow is observed on the view lifecycle owner, so
                // the observer is removed when the fragment's view is destroyed.
                when (command) {
                    is GiftPurchaseOption.PayWithMidtrans -> {
                        val snapToken = model.data?.snapToken
                        MidtransSDK.getInstance().apply {
                            // The finish callback is registered on the shared SDK instance before
                            // the UI flow starts, so it is in place when the payment flow reports
                            // its outcome.
                            setTransactionFinishedCallback(MessagePaymentCallback(fragment, command, 0))
                            startPaymentUiFlow(fragment.requireContext(), snapToken)
                        }
                    }

                    is GiftPurchaseOption.PayWithTokens -> model.data?.orderNumber?.let { orderNumber ->
                        fragment.viewModel.run {
                            (giftListRepository.value as GiftListRepo).payForGiftWithTokens2(
                                orderNumber
                            ).asLiveData(viewModelScope.coroutineContext).observe(
                                fragment.viewLifecycleOwner,
                                PaymentConfirmObserver<Any?>(fragment, command)
                            )
                        }
                    }
                }
                // Runs for both payment options after the payment step has started, and is
                // suspended until the fragment is at least STARTED.
                fragment.lifecycleScope.launchWhenStarted {
                    handleGiftItemOrder(fragment, command, result)
                }
            }

            is GiftListResult.Failure -> when (val ex =
                result.exception) {
                is HttpException -> fragment.showAlert(
                    when (ex.code()) {
                        // Only a 404 shows the raw HTTP message; every other status code falls
                        // back to the same no-internet texts used for non-HTTP errors.
                        404 -> "HTTP Error" to ex.message()
                        else -> {
                            fragment.viewModel.run {
                                getApplicationString(this, R.string.no_internet_dialog_title) to
                                        getApplicationString(
                                            this,
                                            R.string.no_internet_dialog_message
                                        )
                            }
                        }
                    }
                )

                else -> fragment.showAlert(
                    fragment.getString(R.string.no_internet_dialog_title) to
                            fragment.getString(R.string.no_internet_dialog_message)
                )

            }
        }
    }
}
