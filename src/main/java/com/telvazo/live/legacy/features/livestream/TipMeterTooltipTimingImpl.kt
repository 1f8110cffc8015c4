/*
 * Decides when tip meter and nudge tooltips appear and disappear, emitting tooltip text or control
 * strings from coroutines on the main dispatcher. Progress updates choose the message, and a
 * screen-init delay, a pending flag and the previous progress value decide when it is broadcast.
 * Each broadcast first emits a hide signal. Nudges use a separate flow that is cleared with null
 * after each nudge's own delay.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.CampaignData2
import app.support.TipMeterData
import android.content.Context
import com.telvazo.live.legacy.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class TipMeterTooltipTimingImpl(val context: Context) {

    private val scope = CoroutineScope(Dispatchers.Main)
    var tooltipTimerJob: Job? = null
    private var nudgeTimerJob: Job? = null
    private var delayJob: Job? = null

    private var tooltipDelayMillis = 30000L

    /**
     * -1 means no update has arrived yet, so the first update never counts as crossing halfway or
     * the goal.
     */
    var progress = -1f
    var tooltipMessage = "HIDE_TOOLTIP"
    private var broadcastPending = false

    val tooltipMessages = MutableSharedFlow<String>()
    /**
     * A replay of one keeps the latest nudge, or the null that clears it, for collectors that
     * subscribe later.
     */
    private val nudgeEvents = MutableSharedFlow<CampaignData2?>(1)



    private suspend fun emitHideTooltip() {
        tooltipMessages.emit("HIDE_TOOLTIP")
    }


    fun parseAndShowNudge(userNudgeData: CampaignData2) {
        if (userNudgeData.type != "tooltip") return
        scope.launch {
            emitHideTooltip()
            nudgeEvents.emit(userNudgeData)

            nudgeTimerJob?.cancel()
            nudgeTimerJob = scope.launch {
                delay(userNudgeData.delaySeconds * 1000L)
                nudgeEvents.emit(null)
            }
        }
    }

    fun startDelayFromScreenInit(delayMillis: Long) {
        delayJob?.cancel()
        delayJob = scope.launch {
            delay(delayMillis)

            // Below half, including before any update, this flag makes the next halfway-band
            // update broadcast again.
            broadcastPending = progress < 0.5f
            scope.launch { broadcastCurrentTooltipMessage() }
        }
    }

    fun updateTooltipForProgress(tipMeterData: TipMeterData, giftName: String?) {
        // For example, progress 30 of goal 60 gives 0.5, which falls in the halfway band.
        val newProgress = (tipMeterData.progress / tipMeterData.goal).toFloat()

        when {
            newProgress < 0.5f -> tooltipMessage =
                context.getString(R.string.tip_meter_start_sending_gift_message, giftName)

            newProgress >= 0.5f && newProgress < 1f -> {
                tooltipMessage =
                    context.getString(R.string.tip_meter_halfway_message, giftName)

                when {
                    broadcastPending -> {
                        broadcastPending = false
                        scope.launch { broadcastCurrentTooltipMessage() }
                    }

                    // Crossing from below half into the halfway band before the init delay ends
                    // cancels the delay and broadcasts at once.
                    delayJob?.isActive == true && progress >= 0.0 && progress < 0.5f -> {
                        delayJob?.cancel()
                        scope.launch { broadcastCurrentTooltipMessage() }
                    }
                }
            }

            newProgress >= 1f -> tooltipMessage = "SHOW_TIP_METER_COMPLETE"

        }

        // Fires only when crossing from a known lower value, so a first update already at the goal
        // broadcasts nothing here.
        if (progress < 1.0f && progress >= 0f && newProgress >= 1f) {
            scope.launch { broadcastGoalReachedMessage() }
        }

        progress = newProgress
    }

    private suspend fun broadcastCurrentTooltipMessage() {
        emitHideTooltip()
        // Reads the field when the coroutine runs, so nothing is broadcast if progress has since
        // reached the goal.
        if (progress < 1.0f) {
            startTooltipTimer(progress >= 1.0f)
            tooltipMessages.emit(tooltipMessage)

        }
    }

    private suspend fun broadcastGoalReachedMessage() {
        emitHideTooltip()

        val goalReached = true
        startTooltipTimer(goalReached)
        tooltipMessages.emit("SHOW_TIP_METER_COMPLETE")
    }

    private fun startTooltipTimer(goalReached: Boolean) {
        // Cancelling the earlier timer means only the latest broadcast's timer can still emit the
        // hide.
        tooltipTimerJob?.cancel()
        tooltipTimerJob = scope.launch {
            val delayMillis = if (goalReached) 3000L else tooltipDelayMillis
            delay(delayMillis)

            // ✅ Only auto-hide if goal is reached
            if (goalReached) emitHideTooltip()
        }
    }
}
