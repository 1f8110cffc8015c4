/*
 * Sends playback analytics for a recorded video: one start beacon, then heartbeat beacons from a
 * loop run in viewModelScope. The two beacon methods share lastBeaconTime, so each heartbeat
 * reports the span since the previous beacon. Callers set argument, sessionId, referrer and
 * trackingTag before the beacons go out. While argument is null, no beacon is sent and the time is
 * not updated.
 */
package com.telvazo.live.legacy.features.livestream.recordedvideo

import android.app.Application
import app.support.ApplicationViewModel
import app.support.AnalyticsEvents
import app.support.DeviceUtils
import app.support.MutableLiveValue
import app.support.VideoFullScreenParam
import com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument
import com.telvazo.live.legacy.features.recordedevent.repo.RecordedEventRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class RecordedVideoViewModel(
    app: Application
) : ApplicationViewModel(app) {

    val uiState = MutableLiveValue<VideoFullScreenParam>()
    val recordedEventRepo by lazy { RecordedEventRepository(app.applicationContext) }
    private val deviceInfo = DeviceUtils(app.applicationContext)

    var argument: RecordedEventArgument? = null

    val sentBeaconIds = HashSet<String>()

    // Beacon
    private var heartbeatJob: Job? = null
    var referrer = ""
    var sessionId = ""
    var trackingTag = ""
    /**
     * Epoch milliseconds of the last beacon sent. It stays 0 until one goes out, so a heartbeat
     * before any start beacon reports startTime 0.
     */
    private var lastBeaconTime = 0L

    fun sendBeaconStart() {
        argument?.let { arg ->
            val now = System.currentTimeMillis()
            AnalyticsEvents.trackRecordedVideoStart(
                arg = arg,
                sessionId = sessionId,
                orientation = deviceInfo.getOrientation(),
                deepLink = arg.deepLink,
                referrer = referrer,
                startTime = now
            )
            // Marks where the first heartbeat interval begins.
            lastBeaconTime = now
        }
    }

    fun sendBeaconHeartbeat() {
        argument?.let { arg ->
            val now = System.currentTimeMillis()
            AnalyticsEvents.trackRecordedVideoHeartbeat(
                arg = arg,
                sessionId = sessionId,
                orientation = deviceInfo.getOrientation(),
                deepLink = arg.deepLink,
                referrer = referrer,
                startTime = lastBeaconTime,
                endTime = now,
                registrationTag = trackingTag
            )
            // Example: a start at 1000 and a heartbeat at 301000 report the span 1000 to 301000.
            // The next heartbeat then starts from 301000.
            lastBeaconTime = now
        }
    }

    // Sends a heartbeat beacon every five minutes while the scope is active.
    private suspend fun beaconHeartbeatLoop(heartbeatScope: CoroutineScope) {
        while (heartbeatScope.isActive) {
            // The first heartbeat goes out as soon as the loop starts, before any delay.
            sendBeaconHeartbeat()
            delay(5 * 60 * 1000L)
        }
    }

    /** Starts the heartbeat loop once, when playback starts; onCleared stops it. */
    fun startBeaconHeartbeatJob() {
        // The null check keeps repeated calls from launching parallel loops that would double the
        // heartbeats.
        if (heartbeatJob == null) {
            heartbeatJob = viewModelScope.launch { beaconHeartbeatLoop(this) }
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // Cancellation takes effect at the loop's next delay, so no further heartbeat is sent
        // after clearing.
        heartbeatJob?.cancel()
        heartbeatJob = null
    }
}
