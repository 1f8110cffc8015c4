/*
 * Uploads watch progress that is not yet marked synced. The worker reads every WatchDetail row,
 * turns the unsynced ones into WatchMillisModel entries and posts them in one asynchronous
 * Retrofit call. SyncResponseCallback keeps the same row objects. On a successful response it
 * flags each one and writes it back through the DAO on the disk executor, so later runs skip it.
 * WorkerFactory passes its injected Retrofit instance and database to each worker it creates.
 */
package com.telvazo.android.data.repo.watchhistory.worker

import app.support.AppExecutors
import app.support.WorkerCreator
import app.support.LogHub
import app.support.WatchDetailDao
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.models.video.WatchDetail
import com.telvazo.android.data.models.watchevent.WatchEventContainer
import com.telvazo.android.data.models.watchevent.WatchMillisModel
import com.telvazo.android.data.models.watchevent.WatchMillisModelList
import com.telvazo.android.data.repo.watchhistory.api.WatchEventAPIService
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class WatchMillisSyncWorker(
    context: Context,
    workerParams: WorkerParameters,
    retrofit: Retrofit,
    goPlayContentDatabase: GoPlayDB
) :
    Worker(context, workerParams) {

    var retrofit = retrofit
    private val database = goPlayContentDatabase

    override fun doWork(): Result {
        LogHub.log("Booting up work manager")

        val dao = database.watchDetailDao() as WatchDetailDao

        val watchDetails = dao.getAll()
        LogHub.log("Total watch detail list ${watchDetails.size}")

        // Filtering is done in memory over all rows, so this list holds the exact objects that the
        // callback later flags and rewrites.
        val pendingWatchDetails: MutableList<WatchDetail> = mutableListOf<WatchDetail>()
        for (watchDetail in watchDetails) {
            if (!watchDetail.isSynced)
                pendingWatchDetails.add(watchDetail)
        }
        LogHub.log("Watch detail list no sync ${pendingWatchDetails.size}")

        var watchMillisModelList: MutableList<WatchMillisModel> = mutableListOf()
        // Units are converted field by field. The timestamp is the current time in seconds, and
        // videoStartedAt is divided by 1000 (90000 gives 90). Both DRM expiries are converted from
        // seconds to milliseconds (60 gives 60000).
        pendingWatchDetails.forEach { watchDetail ->
            watchMillisModelList.add(
                WatchMillisModel(
                    watched_till = watchDetail.watchedTill,
                    timestamp = ((System.currentTimeMillis() / 1000).toString()),
                    uid = watchDetail.uid,
                    subtitle = watchDetail.subtitle,
                    startedAt = watchDetail.videoStartedAt / 1000,
                    fromDownloads = watchDetail.fromDownloads,
                    drmLicenseExpiry = TimeUnit.SECONDS.toMillis(watchDetail.drmLicenseExpiry),
                    drmPlaybackExpiry = TimeUnit.SECONDS.toMillis(watchDetail.drmPlaybackExpiry)
                )
            )
        }
        LogHub.log("watchMillisModelList no sync ${watchMillisModelList.size}")

        if (watchMillisModelList.isEmpty()) {
            LogHub.log("all are synced, skip the sync call")
            return Result.success()
        }

        val call = retrofit.create(WatchEventAPIService::class.java)
            .reportCurrentWatchMillis(WatchMillisModelList(watchMillisModelList))

        // The DAO reaches the callback inside a Ref.ObjectRef, which MarkSyncedTask reads through
        // callback.ref.element.
        call.enqueue(SyncResponseCallback(pendingWatchDetails, Ref.ObjectRef<WatchDetailDao>().apply {
            element = dao
        }))

        // The call is only queued here, and its outcome is handled in SyncResponseCallback. Any
        // row that it does not mark stays unsynced and is picked up by the next run.
        return Result.success()
    }


    class SyncResponseCallback(
        val details: List<WatchDetail>,
        val ref: Ref.ObjectRef<WatchDetailDao>
    ) :
        Callback<WatchEventContainer> {
        /**
         * Runnable for a single row: run() inserts the already-flagged row again through the DAO
         * held in the callback's ref.
         */
        class MarkSyncedTask(val detail: WatchDetail, val callback: SyncResponseCallback) :
            Runnable {
            override fun run() {
                callback.ref.element.insert(detail)
            }

        }

        /**
         * Nothing is flagged on failure, so all of these rows are sent again by the next run.
         */
        override fun onFailure(call: Call<WatchEventContainer>, t: Throwable) {
            LogHub.log("WatchMillisSyncWorker onFailure")
        }

        override fun onResponse(
            call: Call<WatchEventContainer>,
            response: Response<WatchEventContainer>
        ) {
            // Each row is flagged in memory and then written again (insert replaces it) on the disk executor, off
            // the thread that delivers Retrofit callbacks.
            if (!response.isSuccessful) {
                // A response outside the 2xx range likewise leaves every row unsynced.
                LogHub.log("WatchMillisSyncWorker onResponse ${response.code()}")
                return
            }
            for (detail in details) {
                detail.isSynced = true

                val context = AppExecutors.getInstance()

                context.diskExecutor.execute(MarkSyncedTask(detail, this))
            }

            LogHub.log(
                "WatchMillisSyncWorker%s",
                response.body()?.data
            )
        }

    }

    /**
     * Builds each worker with the Retrofit instance named AuthorizedGOID and the shared database,
     * so the worker gets dependencies beyond its context and parameters.
     */
    class WorkerFactory @Inject constructor(
        @Named("AuthorizedGOID") argRetrofit: Retrofit,
        goPlayContentDatabase: GoPlayDB
    ) : WorkerCreator {

        private val retrofit = argRetrofit
        private val database = goPlayContentDatabase

        override fun createWorker(
            appContext: Context,
            params: WorkerParameters
        ): WatchMillisSyncWorker {
            return WatchMillisSyncWorker(appContext, params, retrofit, database)
        }
    }

}
