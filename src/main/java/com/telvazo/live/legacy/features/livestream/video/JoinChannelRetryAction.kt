package com.telvazo.live.legacy.features.livestream.video

import app.support.AgoraManager

/**
 * Joins the channel again, first re-initializing the Agora engine when the
 * response code was -3 or no engine exists.
 */
internal class JoinChannelRetryAction(
    private val responseCode: Int?,
    private val fragment: LiveStreamVideoFragment,
    private val channelName: String,
    private val channelTokenUserAccount: String,
    private val userId: Int?,
) : () -> Unit {
    override fun invoke() {
        // A -3 response code re-initializes the engine even when one exists; a missing engine must
        // be created before joining.
        if (responseCode == -3 || AgoraManager.rtcEngine == null) {
            fragment.run { viewModel }.run { initializeAgoraEngine(agoraAppId) }
        }
        fragment.joinChannel(
            agoraToken = channelName,
            channelTokenUserAccount = channelTokenUserAccount,
            userId = userId
        )
    }
}
