/*
 * Sends the message into the view model's messageChannel; must be called from a coroutine.
 */
package com.telvazo.live.legacy.features.recordedevent

suspend fun RecordedEvent2ViewModel.sendFreeLikeMessage(message: String) {
    messageChannel.send(message)
}
