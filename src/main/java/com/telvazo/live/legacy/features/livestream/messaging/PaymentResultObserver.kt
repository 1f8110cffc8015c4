/*
 * Turns a payment confirmation result into follow-up work on the fragment. A completed order with
 * gift order info present launches two coroutines that wait for the started state: a confirmation
 * dialog and the token payment handling. An unsuccessful or non-completed response, or a Failure,
 * shows the payment-failed dialog. Any other result kind is ignored.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.GiftPurchaseOption
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.telvazo.android.data.models.tipping.PostPaymentConfirmResponse
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult

class PaymentResultObserver<T>(val fragment: LiveStreamMessageActionsFragment, val callback: GiftPurchaseOption) : Observer<GiftListResult> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(result: GiftListResult) {
        if (result is GiftListResult.Success<*>) {
            val response = result.value as PostPaymentConfirmResponse
            // Both success and orderStatus "completed" are required. If giftOrderInfo is null, a
            // completed payment triggers nothing, not even the failure dialog.
            if (response.success && response.data.orderStatus == "completed") {
                fragment.liveStreamViewModel.giftOrderInfo.value?.let {
                    fragment.lifecycleScope.launchWhenStarted(PaymentConfirmedDialogCoroutine(fragment, callback, response.data.orderNumber))
                    fragment.lifecycleScope.launchWhenStarted(HandleTokenPaymentResponse11(fragment, response, it, callback))
                }
            } else {
                fragment.showPaymentFailedDialog(callback)
            }
        } else if (result is GiftListResult.Failure) {
            fragment.showPaymentFailedDialog(callback)
        }
    }
}
