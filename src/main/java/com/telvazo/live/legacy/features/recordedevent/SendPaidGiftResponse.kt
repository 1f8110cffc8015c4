/*
 * Sends a paid-gift response through giftEventChannel, so it must run in a coroutine.
 */
package com.telvazo.live.legacy.features.recordedevent

import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel

suspend fun RecordedEvent2ViewModel.sendPaidGiftResponse(livePaidGiftResponseModel: LivePaidGiftResponseModel) =
    giftEventChannel.send(livePaidGiftResponseModel)
