/*
 * Queues free-heart button clicks and reports them as beacon events, at least every two minutes
 * and whenever flush is called. start stores the scope and device helper and starts a loop that
 * marks a tick window and calls sendHeartBeat at the end of each window. sendHeartBeat counts
 * identical clicks, builds one Event for each distinct click carrying its count and the window
 * ticks, and hands it to MoEngageHelper.sharedState before emptying the queue. start must run
 * before flush, stop or sendHeartBeat, because viewModelScope and deviceUtils are lateinit.
 */
package com.telvazo.live.legacy.analytics.beacon.handler

import app.support.DeviceUtils
import app.support.LogHub
import app.support.MoEngageHelper
import app.support.timestamp
import com.telvazo.beacon.model.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FreeHeartClickEventHandlerImpl {

    /**
     * Window bounds in epoch milliseconds, sent as start_tick and finish_tick on every beacon; the
     * loop and flush move them.
     */
    var startTick: Long = 0L
    var finishTick: Long = 0L
    private val events = mutableListOf<HeartBeatEvent>()

    /**
     * Data-class equality over all four fields decides which queued clicks are merged into one
     * beacon.
     */
    data class HeartBeatEvent(
        val liveEventId: String,
        val liveEventTitle: String,
        val liveEventUUID: String,
        val eventSource: String
    )

    /**
     * Created on first access from viewModelScope, so stop also needs start to have run first. A
     * later start after stop gets back the same cancelled job, so the loop does not run again.
     */
    private val heartBeatJob by lazy {
        viewModelScope.launch {
            LogHub.verbose("Heart Beat Job is running !")
            while (isActive) {
                startTick = System.currentTimeMillis()
                delay(120000) // 2 minute
                finishTick = System.currentTimeMillis()
                sendHeartBeat()
                // The next window begins where this one ended, so consecutive windows share a
                // boundary.
                startTick = finishTick
            }
        }
    }

    fun flush() {
        if (events.isNotEmpty()) {
            LogHub.verbose("Heart Beat Job is Flushed : ${events.size}!")
            // Closes the window now without moving startTick, so a flush after 30 seconds reports
            // a 30-second window.
            finishTick = System.currentTimeMillis()
            sendHeartBeat()
        }
    }

    lateinit var viewModelScope: CoroutineScope

    lateinit var deviceUtils: DeviceUtils

    fun start(scope: CoroutineScope, utils: DeviceUtils) {
        viewModelScope = scope
        deviceUtils = utils
        heartBeatJob.start()
    }
    
    fun stop() {
        // Clear all job
        heartBeatJob.cancel()
        events.clear()
        LogHub.verbose("Heart Beat Job is Cleared !")
    }

    fun addEvent(
        liveEventId: String,
        liveEventTitle: String,
        liveEventUUID: String,
        eventSource: String
    ) {
        LogHub.verbose("Heart Beat Job is Invoked added event")
        LogHub.verbose("Heart Beat Job : Total Event Now : " + events.size)
        events.add(HeartBeatEvent(liveEventId, liveEventTitle, liveEventUUID, eventSource))
    }

    fun sendHeartBeat() {
        LogHub.verbose("Heart Beat Job have distinct event : ${events.distinct().size}!")
        LogHub.verbose("Heart Beat Job has first event : ${events.getOrNull(0)}!")

        // One beacon goes out for each distinct queued click, by data-class equality.
        // Three clicks on one live event send one beacon with click_count "3". Clicks from two
        // different events send one beacon for each event.
        if (events.isNotEmpty()) {

            viewModelScope.launch {
                // For example, queue [A, A, B] gives {A=2, B=1}, which sends two beacons.
                events.groupingBy { it }.eachCount().forEach { (heartBeat, count) ->
                val event = Event(
                    "",
                    "FREE_HEARTS_BUTTON",
                    "CLICKED",
                    heartBeat.eventSource,
                    System.currentTimeMillis().timestamp,
                    mapOf(
                        "event_triggered_name" to "LV Free Hearts Button Clicked",
                        "device_id" to deviceUtils.getDeviceId(),
                        "live_event_id" to heartBeat.liveEventId,
                        "live_event_title" to heartBeat.liveEventTitle,
                        "live_event_uuid" to heartBeat.liveEventUUID,
                        "start_tick" to startTick.timestamp,
                        "finish_tick" to finishTick.timestamp,
                        "click_count" to count.toString()
                    )
                )

                LogHub.verbose("Beacon Tracker Invoked : $event")
                LogHub.info("tracking beacon event $event")
                // If sharedState is null, the event is not tracked, but the queue below is still
                // cleared.
                MoEngageHelper.sharedState?.trackBeacon(event)
                LogHub.verbose("Heart Beat Job is Send total : ${events.size}!")

                LogHub.verbose("Heart Beat Job is Send Param : $heartBeat !")
                LogHub.verbose("Heart Beat Job is Sending ${startTick.timestamp} - ${finishTick.timestamp} !")
                }
                // Runs inside the launched coroutine after every group has been tracked, so the
                // queue is emptied only once all beacons are built.
                events.clear()
            }
        }
    }
}
