/*
 * Sets up a Room store for pending events, a Retrofit client for posting them, and a processor
 * that wraps the client. The auth interceptor reads headers kept in preferences. logEvent saves an
 * event and schedules a delayed upload through WorkManager. logEventImmediate tries to post the
 * event at once through directRepo and saves it to the same store if that attempt ends in false or
 * in an error that is not retried. The worker factory passes the same store and processor to the
 * worker.
 */
package com.telvazo.beacon

import android.content.Context
import androidx.room.Room
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import app.support.BeaconWorkerFactory
import app.support.AuthInterceptor
import app.support.HeaderStoreHolder
import com.telvazo.android.GoPlay
import com.telvazo.beacon.data.BeaconAPI
import com.telvazo.beacon.db.BeaconDatabase
import com.telvazo.beacon.model.Event
import com.telvazo.beacon.persistent.EventStoreRoom
import com.telvazo.beacon.persistent.HeaderStorePreference
import com.telvazo.beacon.throwable.DirectSendRetryException
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.retryWhen
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class Beacon(context: GoPlay) {
    /**
     * Kept as a plain Context for Room and for WorkManager.getInstance.
     */
    internal val context: Context = context

    // Room DB
    private val eventStore: EventStoreRoom

    // OkHttp 3 Network Stuff
    private val api: BeaconAPI
    /**
     * Wraps the preference store, but the interceptor is given the unwrapped
     * HeaderStorePreference.
     */
    val headerStore: HeaderStoreHolder
    private val eventProcessor: BeaconEventProcessor

    // Direct Stuff
    val directRepo: BeaconDirectRepo

    /** Builds the upload worker that logEvent enqueues; the app's WorkManager configuration delegates to it. */
    val workerFactory: WorkerFactory by lazy { BeaconWorkerFactory(this, eventStore, eventProcessor) }

    // Coroutine Stuff
    protected val scope: Job
    /**
     * Used only by logEvent. logEventImmediate runs on Dispatchers.Main instead.
     */
    protected val dispatcher: CoroutineDispatcher

    init {
        // After a schema version change with no migration, Room drops the tables, so any events
        // still waiting there are lost.
        val beaconDatabase: BeaconDatabase = Room.databaseBuilder(context, BeaconDatabase::class.java, "beacon-db")
            .fallbackToDestructiveMigration()
            .build()

        // Use Preferences to store dynamic headers
        val headerStore = HeaderStorePreference(context)

        // Persistent data store
        eventStore = EventStoreRoom(beaconDatabase.pendingEventDao())

        // HTTP
        val authTokenInterceptor = AuthInterceptor(headerStore)
        // OkHttp runs application interceptors in the order they were added, so the auth
        // interceptor sees each request before ApiHostOverride does.
        val okHttpClient = OkHttpClient.Builder().apply {
            addInterceptor(authTokenInterceptor)
            addInterceptor(app.support.ApiHostOverride())
        }.build()

        val contentType = "application/json".toMediaType()
        val retrofit = Retrofit.Builder()
            .baseUrl("https://events.example/beacon/")
            .client(okHttpClient)
            .addConverterFactory(Json.asConverterFactory(contentType))
            .build()

        api = retrofit.create(BeaconAPI::class.java)
        // The local headerStore shadows this field, so the field has to be named with this.
        this.headerStore = HeaderStoreHolder(headerStore)

        eventProcessor = BeaconEventProcessor(api)
        // sendEventDirectlyToBeacon reads processor, headers and beacon back from this repo.
        directRepo = BeaconDirectRepo(this, eventProcessor, this.headerStore)

        // Kotlin Coroutine stuff
        scope = SupervisorJob()
        dispatcher = Dispatchers.Default

    }

    fun logEvent(event: Event) {
        // Each call makes a new scope, but every scope shares the SupervisorJob parent, so one
        // failed launch does not cancel the others.
        CoroutineScope(dispatcher + scope).launch {
            // Persist the event
            withContext(Dispatchers.IO) {
                // withContext suspends until the insert finishes, so the event is stored before
                // the work is enqueued.
                eventStore.insert(event)
            }

            // Enqueue the upload work for the stored events
            val constraints: Constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // REPLACE cancels the pending request and enqueues this one, so the 5-minute delay
            // restarts with each logged event. For example, events at minute 0 and minute 3 mean
            // no upload before minute 8. With LINEAR backoff, retries wait 1, 2, 3 minutes and so
            // on.
            val beaconRequest: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<BeaconWorker>()
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.MINUTES)
                    .setInitialDelay(5, TimeUnit.MINUTES)
                    .build()

            WorkManager.getInstance(context).enqueueUniqueWork(
                "UniqueOneTimeBeaconWorker",
                ExistingWorkPolicy.REPLACE,
                listOf(beaconRequest)
            )
        }
    }

    fun logEventImmediate(event: Event) {
        // Try send
        CoroutineScope(Dispatchers.Main).launch {
            // retryWhen runs the whole flow again, and so calls postEvents again, only for
            // DirectSendRetryException. Any other exception goes to catch. A false value reaches
            // collect. True needs no further action.
            sendEventDirectlyToBeacon(directRepo, event)
                .retryWhen { cause, attempt ->
                    // Retry only retryable failures, waiting 5 seconds before each attempt
                    val shouldRetry = cause is DirectSendRetryException
                    delay(5000)
                    shouldRetry
                }
                .catch {
                    storeEventIfFailedPastRetryLimit(event)
                }
                .collect {
                    if (!it) {
                        storeEventIfFailedPastRetryLimit(event)
                    }
                }
        }
    }

    /**
     * This only inserts the event. Unlike logEvent, it does not enqueue any work.
     */
    private suspend fun storeEventIfFailedPastRetryLimit(event: Event) {
        // Persist the event for later delivery through the workmanager queue
        withContext(Dispatchers.IO) {
            eventStore.insert(event)
        }
    }

    companion object {}

}
