package com.telvazo.live.legacy.features.livestream

// Only the enabled flag decides; the streaming type value is ignored.
internal suspend fun isButtonCoHostControllerActive(enabled: Boolean, currentStreamingType: String): Boolean {
    // Suspend only by signature, since nothing here suspends or awaits.
    return enabled
}
