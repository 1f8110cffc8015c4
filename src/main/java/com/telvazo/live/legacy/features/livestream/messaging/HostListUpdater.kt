/*
 * Relays out the chat views on every host list emission, ignoring the emitted value.
 */
package com.telvazo.live.legacy.features.livestream.messaging


internal suspend fun LiveStreamMessageActionsFragment.collectHostList(): Unit =
    with(liveStreamViewModel) {
        hostListFlow().collect {
            relayoutChatViews()
        }
    }
