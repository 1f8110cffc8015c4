/*
 * Counts down to a live event's start and tracks whether the user has a reminder set for it.
 * viewModelScope and repository must be assigned before initTimer, which rounds the start time up
 * to a whole second, loads the reminder status and starts a one-second CountDownTimer whose ticks
 * write formatted text into shared state. getTimerStats joins the remaining-time text, reminder
 * flag and timer state into one LiveData triple. The remind and unremind calls return flows that
 * update the same reminder state only when collected.
 */
package com.telvazo.live.legacy.features.livestream.remindme

import android.os.CountDownTimer
import androidx.lifecycle.asLiveData
import app.support.EventReminderApi
import app.support.LogHub
import app.support.MutableLiveValue
import app.support.PreLiveTimerData
import com.telvazo.live.legacy.features.livestream.customview.PreLiveTimerState
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class EventReminderHandlerImpl {

    private var eventInfo: PreLiveTimerData? = null
    lateinit var viewModelScope :CoroutineScope
    lateinit var repository: EventReminderApi

    private var targetTimeMillis = 0L

    private val timeRemains by lazy { MutableStateFlow<String>("0d 00:00:00") }

    private val isReminderActive by lazy{MutableStateFlow(false)}

    val isReminderActiveLiveData by lazy {
        MutableLiveValue<Boolean>(false)
    }

    val formattedTimerLapse by lazy {
        MutableLiveValue<String>("0:0:0:0")
    }

    private val preLiveTimerStateFlow by lazy {
        MutableStateFlow(PreLiveTimerState.EVENT_TIMER_NOT_STARTED)
    }

    /**
     * Being lazy, the duration is fixed from targetTimeMillis at first access, so a later
     * initTimer call reuses this timer with its first duration.
     */
    private val timer by lazy {


        object : CountDownTimer(targetTimeMillis - System.currentTimeMillis(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val days =
                    TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                // Each unit is removed before the next is taken, e.g. 90,061,000 ms gives 1 day, 1
                // hour, 1 minute and 1 second.
                val afterDays = millisUntilFinished - TimeUnit.DAYS.toMillis(days)
                val hours =
                    TimeUnit.MILLISECONDS.toHours(afterDays)
                val afterHours = afterDays - TimeUnit.HOURS.toMillis(hours)
                val minutes =
                    TimeUnit.MILLISECONDS.toMinutes(afterHours)
                val seconds =
                    TimeUnit.MILLISECONDS.toSeconds(afterHours - TimeUnit.MINUTES.toMillis(minutes))

                LogHub.verbose("remaining : ${days}-${hours}-${minutes}-${seconds}")

                viewModelScope.launch {

                    // The day part is left out when zero, so 3,725,000 ms emits " 01:02:05".
                    timeRemains.emit(
                        "" + "${if (days==0L) "" else " ${days}d"}" + String.format(
                            " %02d:%02d:%02d",
                            hours,
                            minutes,
                            seconds
                        )
                    )
                    // Unpadded and always with days, so the same 3,725,000 ms gives " 0:1:2:5".
                    formattedTimerLapse.value = " %d:%d:%d:%d".format(days, hours, minutes, seconds)
                }
            }

            override fun onFinish() {
                viewModelScope.launch {
                    getPreLiveTimerState().emit(PreLiveTimerState.EVENT_TIMER_FINISHED)
                }
            }
        }
    }

    /**
     * All three sources are StateFlows, so a triple is ready at once and a new one follows any
     * change in either value.
     */
    fun getTimerStats() =

        (timeRemains.combine(isReminderActive) { timer, reminder ->
            timer to reminder
        }).combine(getPreLiveTimerState()){(timer,reminder),preLiveState->
            Triple(timer,reminder,preLiveState)}.asLiveData(Dispatchers.Main)

    fun initTimer(eventInfo: PreLiveTimerData) {
        this.eventInfo = eventInfo


        // The start time is treated as seconds and turned into milliseconds.
        targetTimeMillis = eventInfo.eventStartTime * 1000

        // Shift the target onto the next whole second
        val modulo: Long = (targetTimeMillis % 1000 )
        // The outer % 1000 keeps an exact second unchanged; 1,500 becomes 2,000.
        targetTimeMillis =  (1000 - (modulo)) % 1000 + targetTimeMillis



        viewModelScope.launch {
            // Status updates keep arriving for as long as the scope lives; an emission without
            // data is ignored.
            repository.getRemindMeStatus(eventInfo.eventId).collect {
                it.data?.let { reminderState ->
                    isReminderActive.emit(reminderState.isReminded)
                    isReminderActiveLiveData.value = reminderState.isReminded
                }
            }
        }


        // The timer starts even if the rounded target is already past, in which case FINISHED is
        // emitted right after STARTED.
        if(!eventInfo.isEventAlreadyEnded){
            timer.start()
            viewModelScope.launch {
                getPreLiveTimerState().emit(PreLiveTimerState.EVENT_TIMER_STARTED)
            }
            val calendar  = Calendar.getInstance()
            calendar.timeInMillis = targetTimeMillis
            val isEventTimeExceeded = calendar.time.before(Date(System.currentTimeMillis()))
            if(isEventTimeExceeded){
                viewModelScope.launch {
                    getPreLiveTimerState().emit(PreLiveTimerState.EVENT_TIMER_FINISHED)
                }
            }
        }else{
            viewModelScope.launch {
                getPreLiveTimerState().emit(PreLiveTimerState.EVENT_ALREADY_ENDED)
            }
        }
    }

    /**
     * Cold flow: nothing is sent until the caller collects it, and each emission with data updates
     * both reminder holders.
     */
    fun deleteReminderForEvent(eventId: String) =

        repository.unRemindMe(eventId).onEach{
            it.data?.let { reminderState ->

                viewModelScope.launch {
                    isReminderActive.emit(reminderState.isReminded)
                    isReminderActiveLiveData.value = reminderState.isReminded
                }
            }
        }

    fun setReminderForEvent(eventId: String) =
        repository.remindMe(eventId).onEach {
            it.data?.let { reminderState ->

                viewModelScope.launch {
                    isReminderActive.emit(reminderState.isReminded)
                    isReminderActiveLiveData.value = reminderState.isReminded
                }
            }
        }

    /**
     * Touching timer here creates it if initTimer never ran.
     */
    fun cancelTimer() {
        viewModelScope.launch {
            getPreLiveTimerState().emit(PreLiveTimerState.EVENT_CANCELLED)
        }
        timer.cancel()
    }

    /**
     * Every state change in this class goes through this one flow.
     */
    fun getPreLiveTimerState() =
        preLiveTimerStateFlow


    fun setTimerStateToEventEnd() {
        viewModelScope.launch {
            getPreLiveTimerState().emit(PreLiveTimerState.EVENT_ALREADY_ENDED)
        }
    }
}
