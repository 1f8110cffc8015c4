package com.moengage.pushamp.internal

import app.support.LogHub
import app.support.PushAmpPlusResponseParser
import android.Manifest
import android.annotation.SuppressLint
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.utils.CoreUtils

/**
 * The Background Sync Manager helps create and schedule the sync job for PushAmp. The current
 * implementation relies on the JobScheduler service to schedule [PushAmpSyncJob], which executes the operation.
 * The job waits for any network connection.
 */
internal object BackgroundSyncManager {
    private const val TAG = "PushAmp_4.2.0_BackgroundSyncManager"

    /**
     * Fixed job id, so each new schedule replaces any pending PushAmp job instead of adding
     * another.
     */
    private const val PUSH_AMP_JOB_ID = 20002

    // One hour in milliseconds
    private const val JOB_INTERVAL = 3600000L

    /**
     * Schedule the background sync according to the configuration.
     *
     * @param context application context for schedule
     */
    fun scheduleBackgroundSync(context: Context) {
        // Serialises the sync check and the scheduling so concurrent callers don't interleave
        // them.
        synchronized(lock){
            try {
                val sdkInstances = SdkInstanceManager.instances
                if (!PushAmpPlusResponseParser.isSyncRequired(context, sdkInstances)) {
                    return
                }
                scheduleSyncJob(context, PushAmpPlusResponseParser.getSyncDelay(sdkInstances))
            } catch (exception: Exception) {
                LogHub.warn(exception, " scheduleBackgroundSync() : $TAG")
            }
        }
    }

    /**
     * Schedule the job for background sync.
     * <br></br> Note: Ensure RECEIVE_BOOT_COMPLETED permission is available to ensure job persist across reboot
     *
     * @param context application context
     * @param delay  schedule delay
     */
    @SuppressLint("MissingPermission")
    fun scheduleSyncJob(context: Context, delay: Long) {
        LogHub.verbose(" scheduleSyncJob() : $TAG")
        val componentName = ComponentName(context, PushAmpSyncJob::class.java)
        val jobBuilder = JobInfo.Builder(PUSH_AMP_JOB_ID, componentName)
        // Deadline is delay plus one hour, e.g. delay 900000 gives 4500000 ms; at the deadline the
        // job runs even without network.
        jobBuilder.setOverrideDeadline(delay + JOB_INTERVAL)
        jobBuilder.setMinimumLatency(delay)
        jobBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        // Persisting without RECEIVE_BOOT_COMPLETED makes JobInfo building throw, so it is set
        // only when permitted; null counts as not permitted.
        if (CoreUtils.hasPermission(context, Manifest.permission.RECEIVE_BOOT_COMPLETED) == true) {
            jobBuilder.setPersisted(true)
        }
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val result = jobScheduler.schedule(jobBuilder.build())
        LogHub.verbose("$TAG scheduleSyncJob() : Schedule Result $result")
    }

    // The lock for synchronizing on this class
    val lock = Any()

}
