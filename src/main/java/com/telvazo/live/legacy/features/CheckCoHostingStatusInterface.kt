package com.telvazo.live.legacy.features

/**
 * Implemented by the activity that hosts live events. Runs onConfirmed at once when the user is
 * not co-hosting; otherwise asks first whether to stop co-hosting.
 */
interface CheckCoHostingStatusInterface {
    fun checkCoHostingStatus(onConfirmed: () -> Unit)
}
