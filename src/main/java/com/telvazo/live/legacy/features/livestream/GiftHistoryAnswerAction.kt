/*
 * Sends one paid gift response into the view model's comboGiftChannel when invoked; the scope
 * argument is ignored, and only constructor values are used.
 */
package com.telvazo.live.legacy.features.livestream

import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel
import kotlinx.coroutines.CoroutineScope

class GiftHistoryAnswerAction(private val viewModel: LiveStreamViewModel, private val livePaidGiftResponseModel: LivePaidGiftResponseModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.comboGiftChannel.send(livePaidGiftResponseModel)
    }
}
