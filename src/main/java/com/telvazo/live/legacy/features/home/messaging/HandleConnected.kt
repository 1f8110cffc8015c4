package com.telvazo.live.legacy.features.home.messaging

/**
 * Lets adapterHelper join the chat room with whatever roomCredentials holds, now and on each change.
 */
internal fun MessagingViewModel.handleConnected() {
    roomCredentials.observeForever(adapterHelper)
}
