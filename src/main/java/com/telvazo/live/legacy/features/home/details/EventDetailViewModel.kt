/*
 * Shows the details page for a scheduled event and counts down to its start. initForEventId
 * fetches the event once on the IO dispatcher, posts it to streamData, and then fills the title,
 * description, date and time on the main thread before starting the countdown timer. Each timer
 * tick posts the remaining days, hours, minutes and seconds. When the timer finishes it sets
 * isStart, and the mediators combine that with streamData to decide between the reminder button
 * and opening the live stream. Reminder toggles collect repository flows into reminderResponse.
 */
package com.telvazo.live.legacy.features.home.details

import app.support.AuthSession
import app.support.LogHub
import app.support.DeviceIdProvider
import app.support.ReminderHolder
import app.support.Resource
import app.support.TimeRemaining
import app.support.TimerData
import app.support.asMutable
import app.support.pick
import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telvazo.android.data.models.remindme.EventReminderResponse
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.features.livestream.LiveStreamExtraDataRepository
import com.telvazo.live.legacy.features.livestream.remindme.RemindMeRepository
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class EventDetailViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Set on the first initForEventId call and never reset, so later calls do nothing, even if the
     * first fetch failed.
     */
    var initialized = false
    /**
     * Target instant in epoch milliseconds. It stays 0 until the fetched event is applied, so the
     * lazy timer must not be touched before then.
     */
    var scheduleTime = 0L

    val error = MutableLiveData<Exception>()
    val livestreamExtraDetailsRepo by lazy { LiveStreamExtraDataRepository(app.applicationContext) }
    val prefs = DeviceIdProvider(app.applicationContext)
    val prefStream by lazy { app.getSharedPreferences("pref_stream", 0) }

    val streamData = MutableLiveData<FullStreamData>()

    /**
     * Emits true only when the countdown has finished and event data is present. Each source
     * re-checks the other's current value, so the order in which they arrive does not matter.
     */
    val shouldGoToLiveStreamActivity by lazy {
        MediatorLiveData<Boolean>().also { lt ->
            lt.addSource(isStart) {
                LogHub.debug("timer finished $it ${streamData.value != null}")
                lt.postValue(it && streamData.value != null)
            }

            lt.addSource(streamData) {
                LogHub.debug("timer finished ${it != null} ${isStart.value}")
                lt.postValue(streamData.value != null && isStart.value == true)
            }
        }
    }

    val requestId = UUID.randomUUID().toString()

    /**
     * A null stream or any other access provider gives false.
     */
    val isFreeEvent by lazy {
        MediatorLiveData<Boolean>().also { lt ->
            lt.addSource(streamData) {
                lt.postValue(it?.accessProvider == "goplay")
            }
        }
    }

    val dateFormat by lazy { SimpleDateFormat("EEEE, dd MMM yyyy", Locale.getDefault()) }
    val timeFormat by lazy { SimpleDateFormat("hh:mm a", Locale.getDefault()) }

    val timerData = MutableLiveData<TimerData>()
    /**
     * Compares the app's lang string resource with "in". The choice is fixed for the lifetime of
     * the view model.
     */
    val isIndonesian = app.getString(R.string.lang) == "in"
    val title by lazy { MutableLiveData<String>() }
    val description by lazy { MutableLiveData<String>() }
    val date by lazy { MutableLiveData<String>() }
    val time by lazy { MutableLiveData<String>() }

    /**
     * A plural "s" is added only for counts above 1, so 0 and 1 both give the singular. The same
     * rule applies to the hour, minute and second labels below.
     */
    private fun dayLabel(count: Number) =
        "Hari".pick("Day${if (count.toInt() > 1) "s" else ""}", isIndonesian)

    val dayRemain by lazy { MutableLiveData(TimeRemaining(0, dayLabel(0), false)) }

    private fun hourLabel(count: Number) =
        "Jam".pick("Hour${if (count.toInt() > 1) "s" else ""}", isIndonesian)

    val hourRemain by lazy { MutableLiveData(TimeRemaining(0, hourLabel(0), false)) }

    private fun minuteLabel(count: Number) =
        "Menit".pick("Minute${if (count.toInt() > 1) "s" else ""}", isIndonesian)

    val minuteRemain by lazy { MutableLiveData(TimeRemaining(0, minuteLabel(0), false)) }

    private fun secondLabel(count: Number) =
        "Detik".pick("Second${if (count.toInt() > 1) "s" else ""}", isIndonesian)

    val secondRemain by lazy { MutableLiveData(TimeRemaining(0, secondLabel(0), false)) }

    val isStart by lazy { MutableLiveData(false) }

    // timer for trigger the countdown
    val timer by lazy {
        // Evaluated once, on first access, using whatever scheduleTime holds at that moment. If
        // the event time has already passed, the value is zero or negative and the timer finishes
        // almost at once.
        val l = scheduleTime - System.currentTimeMillis()
        CountdownTimerTick(this, l)
    }

    /**
     * Created eagerly. It shows the button while data exists and the countdown has not finished,
     * and hides it once isStart turns true.
     */
    val shouldDisplayReminderButton = MediatorLiveData<Boolean>().also { lt ->
        lt.addSource(streamData) {
            lt.postValue(it != null && isStart.value == false)
        }

        lt.addSource(isStart) {
            lt.postValue(!it && streamData.value != null)
        }
    }

    val remindMeRepository = RemindMeRepository(app.applicationContext)
    val reminderResponse = MutableLiveData<ReminderHolder<EventReminderResponse>>()

    /** The stream timestamp the reminder events carry; the details page shows before the stream, so there is none (-1). */
    val streamId = -1L

    private suspend fun getEventExtraDetails(
        eventId: String,
        username: String,
        voucherCode: String?,
        barcodeId: String?,
        hasDeeplink: Boolean
    ) {
        LogHub.verbose("retrieving extra details result $eventId $streamData $hasDeeplink")
        try {
            // The ticketed endpoint is used when both codes are non-null, even if they are empty
            // strings. Otherwise the plain live-event endpoint is called.
            val data =
                if ((voucherCode != null) and (barcodeId != null)) {
                    livestreamExtraDetailsRepo.getDetailForTicketedEvent(
                        eventId,
                        voucherCode ?: "",
                        barcodeId ?: "",
                        username
                    )
                } else
                    livestreamExtraDetailsRepo.getDetailForLiveEvent(eventId, username)

            // Codes and the reminder state are applied only to a result that carries an event id.
            // A result without one is still posted below unchanged.
            if (data != null && data.eventId != null) {
                data.voucherCode = voucherCode ?: ""
                data.barcodeId = barcodeId ?: ""
                LogHub.debug("saving event details ${data.voucherCode} ${data.barcodeId}")
                // The profile is saved only for a deeplink that carries both a voucher and a
                // barcode, empty values excluded.
                if (!voucherCode.isNullOrEmpty() && !barcodeId.isNullOrEmpty() && hasDeeplink) {
                    saveEventToProfile(data)
                }

                // The false flag marks this as the state loaded with the page, as opposed to the
                // true flag the remind and un-remind collectors post.
                reminderResponse.postValue(ReminderHolder(EventReminderResponse(data.reminder.status), false))
            }

            // A null result is posted too. The main-thread block then finds no value and neither
            // fills the views nor starts the timer.
            streamData.asMutable().postValue(data)
        } catch (e: Exception) {
            // Any exception from either endpoint ends up here, and streamData is left untouched.
            error.asMutable().postValue(e)
        }
    }

    /*
    Get the event detail from the server and start the timer
     */
    fun initForEventId(
        eventId: String,
        voucherCode: String?,
        barcodeId: String?,
        hasDeeplink: Boolean
    ) {
        if (initialized) {
            return
        }

        initialized = true

        viewModelScope.launch(Dispatchers.IO) {
            // The fetch is passed a fixed placeholder name when there is no signed-in user.
            val username = AuthSession.username ?: "test_username"  // give fake username if no user
            getEventExtraDetails(eventId, username, voucherCode, barcodeId, hasDeeplink)
            // The main-thread block reads streamData.value, so it depends on the value posted by
            // getEventExtraDetails having been applied by the time it runs.
            launch(Dispatchers.Main) {
                val value = streamData.value
                if (value != null) {
                    val timestamp = value.time
                    val streamTitle = value.title
                    val streamDescription = value.description
                    val schedule = TimerData(timestamp, value.imagePreview, streamTitle, streamDescription)

                    timerData.asMutable().postValue(schedule)

                    // The event time arrives in seconds and is converted to milliseconds.
                    scheduleTime = timestamp * 1000L
                    // move the countdown target to the next whole second
                    scheduleTime = 1000L - scheduleTime % 1000L + scheduleTime

                    // load data into the views
                    title.postValue(streamTitle ?: "")
                    // Null title or description is shown as empty text.
                    description.postValue(streamDescription ?: "")
                    date.postValue(dateFormat.format(scheduleTime))
                    // Lowercased so the marker reads "pm" rather than "PM".
                    time.postValue(timeFormat.format(scheduleTime).lowercase(Locale.getDefault()))

                    // start timer tick
                    timer.start()
                }
            }
        }
    }

    // saves the event details into the profile
    private fun saveEventToProfile(result: FullStreamData) {
        // Re-checks the codes copied onto the result, so an event without both values never
        // reaches the session.
        if (result.voucherCode.isNotEmpty() && result.barcodeId.isNotEmpty()) {
            LogHub.debug("saving event details into profile ${result.id}")
            AuthSession.saveEvent(result)
        }
    }

    override fun onCleared() {
        // Stops pending ticks so the timer no longer posts into this view model after it is
        // cleared.
        timer.cancel()
    }

    /**
     * Returns seconds elapsed since the event time, negative before the start and 0 without data.
     * For example, an event time of 100 s with a clock of 160000 ms gives (160000 − 100000) / 1000
     * = 60.
     */
    fun currentStreamTimestampSeconds(): Long {
        val currentStreamTimestamp = if (streamData.value != null) {
            (System.currentTimeMillis() - streamData.value!!.time * 1000) / 1000
        } else
            0L

        LogHub.debug("current stream timestamp seconds $currentStreamTimestamp")

        return currentStreamTimestamp
    }

    fun unRemindMe(eventId: String) {
        // Collection runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            remindMeRepository.unRemindMe(eventId).collect(UnRemindFlowCollector(this@EventDetailViewModel))
        }
    }

    fun remindMe(eventId: String) {
        viewModelScope.launch {
            remindMeRepository.remindMe(eventId)
                .collect(ReminderFlowCollector(this@EventDetailViewModel))
        }
    }

    /**
     * Ticks once a second towards the scheduled instant. onFinish is the only place that sets
     * isStart to true.
     */
    class CountdownTimerTick(
        private val model: EventDetailViewModel,
        millisInFuture: Long
    ) :
        CountDownTimer(millisInFuture, 1000L) {

        override fun onFinish() {
            // Posting true drives shouldGoToLiveStreamActivity and hides the reminder button
            // through the mediators.
            model.isStart.postValue(true)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Each unit is taken whole and then subtracted before the next one is computed. For
            // example, 90061000 ms gives 1 day, leaving 3661000; then 1 hour, leaving 61000; then
            // 1 minute, leaving 1000; then 1 second.
            val day = TimeUnit.MILLISECONDS
                .toDays(millisUntilFinished)
            val remainderMillis =
                millisUntilFinished - TimeUnit.DAYS.toMillis(day)
            val dayLabel = model.dayLabel(day)
            val isDayPositive = day > 0
            val hour = TimeUnit.MILLISECONDS.toHours(remainderMillis)
            val remainderMillis2 =
                remainderMillis - TimeUnit.HOURS.toMillis(hour)
            val hourLabel = model.hourLabel(hour)
            // Once a larger unit is non-zero, every smaller unit is flagged positive as well, so a
            // display such as 1 day 0 hours still shows the zero.
            val isHourPositive = (hour > 0) || isDayPositive
            val min =
                TimeUnit.MILLISECONDS.toMinutes(remainderMillis2)
            val remainderMillis3 =
                remainderMillis2 - TimeUnit.MINUTES.toMillis(min)
            val minuteLabel = model.minuteLabel(min)
            val isMinPositive = (min > 0) || isHourPositive
            val sec = TimeUnit.MILLISECONDS.toSeconds(
                remainderMillis3
            )
            val secLabel = model.secondLabel(sec)
            val isSecPositive = (sec > 0) || isMinPositive
            LogHub.verbose("remaining : $day-$hour-$min-$sec")

            model.dayRemain.postValue(
                TimeRemaining(day.toInt(), dayLabel, isDayPositive))
            model.hourRemain.postValue(
                TimeRemaining(hour.toInt(), hourLabel, isHourPositive))
            model.minuteRemain.postValue(
                TimeRemaining(min.toInt(), minuteLabel, isMinPositive))
            model.secondRemain.postValue(
                TimeRemaining(sec.toInt(), secLabel, isSecPositive))
        }
    }

    class UnRemindFlowCollector(
        private val model: EventDetailViewModel
    ) : FlowCollector<Resource<EventReminderResponse?>> {
        /**
         * Emissions without data are ignored. The true flag marks the response as coming from a
         * user action.
         */
        override suspend fun emit(value: Resource<EventReminderResponse?>) {
            value.data?.apply {
                model.reminderResponse.postValue(ReminderHolder(this, true))
            }
        }

    }

    class ReminderFlowCollector(private val model: EventDetailViewModel)
        : FlowCollector<Resource<EventReminderResponse?>> {
        /**
         * Behaves the same as the un-remind collector: only emissions with data are posted,
         * flagged true.
         */
        override suspend fun emit(value: Resource<EventReminderResponse?>) {
            value.data?.apply {
                model.reminderResponse.postValue(ReminderHolder(this, true))
            }
        }

    }
}
