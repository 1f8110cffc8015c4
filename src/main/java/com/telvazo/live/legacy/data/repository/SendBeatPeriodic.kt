/*
 * Sends a JSON beat message through the validation socket ten seconds after being called, with
 * sessionOpen marking that a wait is in progress.
 */
package com.telvazo.live.legacy.data.repository

import app.support.LogHub
import app.support.ViewFinder2
import com.google.gson.JsonObject
import kotlinx.coroutines.delay

suspend fun ValidationSocketRepository.ValidationSocketListener.sendBeatPeriodic() {
    LogHub.debug("validation_socket_message beat periodic is sending beat $sessionOpen")
    // Calls made during the ten-second wait only log and return without sending.
    if (!sessionOpen) {
        sessionOpen = true
        delay(10000L)
        val jsonObject = JsonObject().apply {
            ViewFinder2.putString(this, "action_type", "beat")
        }.toString()
        ValidationSocketRepository.ValidationSocketListener.sendMessage(jsonObject)
        sessionOpen = false
    }
}
