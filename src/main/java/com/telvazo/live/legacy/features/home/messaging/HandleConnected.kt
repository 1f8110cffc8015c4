package com.telvazo.live.legacy.features.home.messaging

/**
 * Joins through adapterHelper with whatever roomCredentials holds when this runs.
 */
internal fun MessagingViewModel.handleConnected() {
    adapterHelper.join(roomCredentials)
}
