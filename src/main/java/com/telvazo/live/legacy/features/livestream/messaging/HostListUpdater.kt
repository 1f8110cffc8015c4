package com.telvazo.live.legacy.features.livestream.messaging

import app.support.onCollect

internal suspend fun LiveStreamMessageActionsFragment.collectHostList() =
    with(liveStreamViewModel) {
        // Each host list emission relays out the chat views, and the emitted value is ignored.
        hostListStateFlow.onCollect {
            relayoutChatViews()
        }
    }
