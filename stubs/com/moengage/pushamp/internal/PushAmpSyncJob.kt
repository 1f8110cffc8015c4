// Stand-in for MoEngage PushAmp's sync job (not served): the JobService that BackgroundSyncManager
// schedules. The stand-in SDK has no campaigns to fetch, so the job finishes at once.
package com.moengage.pushamp.internal

import android.app.job.JobParameters
import android.app.job.JobService

class PushAmpSyncJob : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean = false

    override fun onStopJob(params: JobParameters?): Boolean = false
}
