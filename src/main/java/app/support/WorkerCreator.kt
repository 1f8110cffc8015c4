package app.support

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Builds one kind of worker with the dependencies that WorkerParameters cannot carry.
 */
interface WorkerCreator {
    fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker
}
