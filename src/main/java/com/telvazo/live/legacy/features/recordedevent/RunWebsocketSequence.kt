/*
 * Sends connect, then join-chat, each one second after the previous step; cancelling during either
 * delay stops the rest.
 */
package com.telvazo.live.legacy.features.recordedevent

import kotlinx.coroutines.delay
import com.telvazo.live.legacy.data.repository.ValidationSocketRepository

suspend fun RecordedEvent2ViewModel.runWebsocketSequence() {
        delay(1000)
        ValidationSocketRepository.sendConnectMessage()
        delay(1000)
        ValidationSocketRepository.sendJoinChatMessage()
    }
