package com.telvazo.live.legacy.data.repository

import app.support.LogHub
import app.support.putProperty
import com.google.gson.JsonObject
import kotlinx.coroutines.delay

private suspend fun LiveStreamValidationSocketRepository.ValidationSocketListener.sendBeatPeriodic() {
    LogHub.debug("validation_socket_message beat periodic is sending beat $sessionOpen")
    // The flag makes overlapping calls return at once, so only one beat waits at a time.
    if (!sessionOpen) {
        sessionOpen = true
        // The beat goes out 10 s after the call, not immediately.
        delay(10000L)
        val jsonObject = JsonObject().apply {
            putProperty("action_type", "beat")
        }.toString()
        sendMessage(jsonObject)
        sessionOpen = false
    }
}
