/*
 * Reacts to a gift list result: on success it reads the order number from the response and starts
 * a token payment for that order, observing the resulting flow as LiveData with
 * SendSameGiftAsComboCallback. Results that are not Success, or carry no order number, are
 * ignored.
 */
package com.telvazo.live.legacy.features.livestream

import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftItemOrderResponseSuperModel
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

internal class SendSameGiftAsComboObserver(private val viewModel: LiveStreamViewModel) :
    (GiftListResult) -> Unit {

    override fun invoke(it: GiftListResult) {
        if (it is GiftListResult.Success<*>) {
            val orderNumber = (it.value as GiftItemOrderResponseSuperModel).data?.orderNumber ?: return
            viewModel.giftListRepo.payForGiftWithTokens2(orderNumber).asLiveData(viewModel.viewModelScope.coroutineContext)
                .observeForever(SendSameGiftAsComboCallback)
        }
    }
}
