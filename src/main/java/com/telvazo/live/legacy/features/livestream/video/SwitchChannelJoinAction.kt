package com.telvazo.live.legacy.features.livestream.video

import app.support.AgoraChannelController

/**
 * Joins the requested channel through [AgoraChannelController].
 */
internal class SwitchChannelJoinAction(
    private val channelTokenUid: String,
    private val channelName: String,
    private val uid: Int,
) : () -> Unit {
    override fun invoke() {
        // Arguments are fixed at construction, so each invocation repeats the same join.
        // The channel token goes in as the join token.
        AgoraChannelController.joinChannel(uid, channelTokenUid, channelName)
    }
}
