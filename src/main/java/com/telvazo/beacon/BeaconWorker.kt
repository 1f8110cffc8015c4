/*
 * Runs as a WorkManager coroutine job that drains stored beacon events: it first purges events
 * older than seven days, then sends every remaining event in one batch through PostEventsTask and
 * maps the outcome to a WorkManager result. Events stay in the store until a send succeeds or an
 * unauthorized handler chooses deletion, so retry and failure keep them for a later run. The event
 * IDs are read once before sending, so only that batch is removed afterward.
 */
package com.telvazo.beacon

import app.support.BeaconEventStore
import app.support.HeaderStoreHolder
import app.support.ValueProvider2
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.telvazo.beacon.model.EventReaction
import com.telvazo.beacon.model.Events
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class BeaconWorker(
    context: Context,
    workerParams: WorkerParameters,
    val beacon: Beacon,
    val eventStore: BeaconEventStore,
    val processor: BeaconEventProcessor,
    val configuration: HeaderStoreHolder
) :
    CoroutineWorker(context, workerParams) {

    /**
     * The Z is quoted, so it is matched as literal text and never parsed as a zone offset.
     */
    private val dateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    override suspend fun doWork(): Result {
        // Purging runs before the empty check, so a store holding only stale events ends empty and
        // the run reports success.
        deleteEntriesOlderThanSevenDays(System.currentTimeMillis())
        val eventMap = eventStore.getEventMap()
        if (eventMap.isEmpty()) {
            return Result.success()
        }

        // Captured before the send, so events stored while the request is in flight are not
        // removed with this batch.
        val eventIds = eventMap.keys
        val events = Events(eventMap.values.toList())
        events.events.toString()
        val task = PostEventsTask(events, processor)
        // The network call runs on the IO dispatcher; exceptions other than HTTP and IO errors are
        // not caught by the task and leave doWork.
        val result = withContext(Dispatchers.IO) {
            task.run()
        }

        when (result) {
            ProcessResult.Success -> {
                // Debug text about the stored events; the built string is not used further
                buildString {
                    appendLine("event IDs after success comparison")
                    appendLine(eventIds)
                    appendLine(eventStore.getEventMap().keys)
                    append(eventStore.getEventMap().values)
                }
                eventStore.removeEvents(eventIds)
                buildString {
                    appendLine("event IDs after success")
                    append(eventStore.getEventMap())
                }
                return Result.success()
            }

            // Retry lets WorkManager reschedule the job with the whole batch still stored.
            ProcessResult.NetworkIssue -> return Result.retry()

            ProcessResult.Unauthorized -> {
                when (val handler = this.configuration.handler) {
                    is ValueProvider2 -> {
                        // Only the first value the flow emits decides: true retries, false fails
                        // while keeping the batch stored.
                        if ((handler.getValue() as Flow<Boolean>).first()) {
                            return Result.retry()
                        } else {
                            buildString {
                                appendLine("event IDs after failure")
                                append(eventStore.getEventMap())
                            }
                            return Result.failure()
                        }
                    }

                    else -> {
                        // Enqueue retries with the batch kept; Delete drops the batch and then
                        // falls through to the failure below.
                        when (handler.handle(beacon)) {
                            EventReaction.Enqueue -> return Result.retry()
                            EventReaction.Delete -> eventStore.removeEvents(eventIds)
                        }
                    }
                }

                buildString {
                    appendLine("event IDs after failure")
                    append(eventStore.getEventMap())
                }

                return Result.failure()
            }

            // These end the job without removing anything, so the events remain stored for any
            // later run.
            ProcessResult.Failure, ProcessResult.Unknown -> return Result.failure()
        }
    }

    private suspend fun deleteEntriesOlderThanSevenDays(currentTimeMillis: Long) {
        val eventMap = eventStore.getEventMap()
        val keysToRemove = eventMap.entries.filter { entry ->

            val sdf = SimpleDateFormat(dateFormatPattern).apply {
                // Because the pattern carries no zone, UTC must be set here or timestamps would be
                // read in the device's default zone.
                timeZone = TimeZone.getTimeZone("UTC")  // Set the time zone to UTC
            }

            val eventTime = sdf.parse(entry.value.timestamp)?.time ?: 0
            // toDays truncates, so a gap of 604,799,999 ms counts as 6 days and is kept, while
            // 604,800,000 ms counts as 7 and is removed.
            TimeUnit.MILLISECONDS.toDays(currentTimeMillis - eventTime) >= 7
        }.map { it.key }.toSet()


        eventStore.removeEvents(keysToRemove)
    }

    companion object
}
