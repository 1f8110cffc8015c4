package com.telvazo.live.legacy.features.livestream.video

import app.support.ChannelTransition

/**
 * Joins the previous channel of [setup], then applies the state of the next channel.
 * Does nothing when [setup] is null.
 */
internal fun LiveStreamVideoFragment.applyChannelSetup(setup: ChannelTransition?) {
    setup?.let {
        joinChannel(
            agoraToken = it.previous.first,
            channelTokenUserAccount = it.previous.second,
            userId = it.previous.third
        )

        // Resolution falls back to 0 when no event is set; the last flag is true when both first
        // values have equal length.
        applyChannelState(
            it.next.first,
            it.next.second,
            viewModel.mainResolutionEvent.value?.third ?: 0,
            it.next.first.length == it.previous.first.length
        )
    }
}
