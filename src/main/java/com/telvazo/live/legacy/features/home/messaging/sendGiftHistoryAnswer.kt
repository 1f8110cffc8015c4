/*
 * Suspends the caller while secondaryGiftFlow.send accepts the paid gift response.
 */
package com.telvazo.live.legacy.features.home.messaging

import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel

suspend fun MessagingViewModel.sendGiftHistoryAnswer(
    livePaidGiftResponseModel: LivePaidGiftResponseModel
) {
    secondaryGiftFlow.send(livePaidGiftResponseModel)
}
