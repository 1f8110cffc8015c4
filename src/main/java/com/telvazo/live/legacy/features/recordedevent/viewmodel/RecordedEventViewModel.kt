/*
 * Holds screen state for a recorded event and sends its analytics beacons. A heartbeat loop
 * reports the current video id on a fixed interval. Heartbeats and video events both stamp
 * lastBeaconTime, so each heartbeat reports when the previous beacon went out. Nothing is sent
 * until argumentLiveData holds a value, and streamSessionId must be set before the first
 * heartbeat.
 */
package com.telvazo.live.legacy.features.recordedevent.viewmodel

import app.support.AnalyticsEvents
import app.support.ApplicationViewModel
import app.support.LogHub
import app.support.DeviceUtils
import app.support.MutableLiveValue
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.telvazo.live.legacy.features.livestream.LiveStreamExtraDataRepository
import com.telvazo.live.legacy.features.profile.repo.FollowPerformerRepository
import com.telvazo.live.legacy.features.profile.repo.StreamerProfileRepository
import com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument
import com.telvazo.live.legacy.features.recordedevent.repo.RecordedEventRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RecordedEventViewModel(
    application: Application,
) : ApplicationViewModel(application) {
    val argumentLiveData: MutableLiveValue<RecordedEventArgument?> = MutableLiveValue<RecordedEventArgument?>()
    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val deviceInfo = DeviceUtils(application.applicationContext)

    // tracker
    private var heartbeatJob: Job? = null
    /**
     * Must be assigned before sendHeartbeat runs with a non-null argument; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var streamSessionId: String
    /**
     * Epoch milliseconds of the last sent beacon; it is 0 until one is sent, so the first
     * heartbeat reports 0 as its last beat.
     */
    private var lastBeaconTime = 0L
    var trackingSource = ""
    private var currentVideoId = ""

    // repo
    val followPerformerRepository = FollowPerformerRepository(application.applicationContext)
    val streamerProfileRepository = StreamerProfileRepository(application.applicationContext)
    val liveStreamExtraDataRepository = LiveStreamExtraDataRepository(application.applicationContext)
    val recordedEventRepository = RecordedEventRepository(application.applicationContext)

    public override fun onCleared() {
        super.onCleared()
        // Cancelling stops the loop, and setting the field to null lets the guard in
        // startBeaconHeartbeatJob see that no job is running.
        heartbeatJob?.cancel()
        heartbeatJob = null
    }

    /** The last beat time a tracking session starts from, as after creation. */
    val initialState = 0L

    /** Ends a tracking session: the next session's first heartbeat reports [lastBeatTime] as its last beat. */
    fun reset(lastBeatTime: Long) {
        lastBeaconTime = lastBeatTime
    }

    // tracker
    fun setCurrentVideoId(currentVideoId: String) {
        LogHub.debug("tracking beacon event set video id $currentVideoId")
        this.currentVideoId = currentVideoId
    }

    fun startBeaconHeartbeatJob() {
        // Because of this null check, repeated calls never start a second loop.
        if (heartbeatJob == null) {
            heartbeatJob =
                viewModelScope.launch {
                    while (isActive) {
                        // Reads currentVideoId on every pass, so a later setCurrentVideoId takes
                        // effect at the next beat; the first beat goes out as soon as the loop
                        // starts.
                        sendHeartbeat(currentVideoId)
                        // every 5 minutes
                        delay(300000L)
                    }
                }
        }
    }

    fun sendHeartbeat(apsaraVideoId: String) {
        // Without an argument nothing is tracked and lastBeaconTime is left unchanged.
        val argument = argumentLiveData.value ?: return

        val currentTime = System.currentTimeMillis()

        AnalyticsEvents.trackHeartbeat(
            argument = argument,
            idClient = apsaraVideoId,
            deviceId = deviceInfo.getDeviceId(),
            deepLink = argument.deepLink,
            source = trackingSource,
            lastBeatTime = lastBeaconTime,
            curTime = currentTime,
            sessionId = streamSessionId,
        )

        // Update the last beacon time after sending
        lastBeaconTime = currentTime
    }

    fun sendVideoEvent(apsaraVideoId: String) {
        val argument = argumentLiveData.value ?: return

        val currentTime = System.currentTimeMillis()
        AnalyticsEvents.trackVideoEvent(
            argument = argument,
            idClient = apsaraVideoId,
            deviceId = deviceInfo.getDeviceId(),
            deepLink = argument.deepLink,
            source = trackingSource,
            curTime = currentTime,
        )
        // A video event also restarts the interval: a video event at time 1000 followed by a
        // heartbeat at 301000 makes that heartbeat report lastBeatTime 1000.
        lastBeaconTime = currentTime
    }
}
