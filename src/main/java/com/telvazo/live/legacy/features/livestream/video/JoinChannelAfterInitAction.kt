/*
 * Bundles engine initialization and a channel join into one callback that reuses its constructor
 * arguments and re-initializes the engine on every invocation.
 */
package com.telvazo.live.legacy.features.livestream.video

/**
 * Initializes the Agora engine, then joins the channel.
 */
internal class JoinChannelAfterInitAction(
    private val fragment: LiveStreamVideoFragment,
    private val channelName: String,
    private val channelTokenUserAccount: String,
    private val userId: Int?,
) : () -> Unit {
    override fun invoke() {
        fragment.run { viewModel }.run { initializeAgoraEngine(agoraAppId) }

        // The join runs only after initialization, and the stored channelName is passed as the
        // Agora token.
        fragment.joinChannel(
            agoraToken = channelName,
            channelTokenUserAccount = channelTokenUserAccount,
            userId = userId
        )
    }
}
