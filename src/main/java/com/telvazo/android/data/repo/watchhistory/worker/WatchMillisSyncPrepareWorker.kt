/*
 * Records a watch-progress report for one video and tells a downloaded video apart from a streamed
 * one. Watch position, completion flag, subtitle and start timestamp come from the work input
 * data, and the video's download state decides which report is sent. For a downloaded video, the
 * completed download is looked up in the offline catalog and its remaining license period is
 * awaited. Key start and end times go into the report, and a known license period also starts a
 * background update of the offline asset. The worker returns success on every path that finishes.
 */
package com.telvazo.android.data.repo.watchhistory.worker

import app.support.WatchReportRepo
import app.support.WorkerCreator
import support.OfflineAssetUpdateRunnable
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.brightcove.player.edge.OfflineCatalog
import com.telvazo.android.data.models.video.WatchDetail
import com.telvazo.android.data.repo.offline.OfflineAssetRepo
import com.telvazo.common.utils.getRemainingLicenseDurationAsync
import javax.inject.Inject

/**
 * Its dependencies come through the constructor, so instances are built by the nested Factory
 * rather than by the default worker construction.
 */
class WatchMillisSyncPrepareWorker(
    context: Context,
    params: WorkerParameters,
    private val offlineRepo: OfflineAssetRepo,
    private val watchHistoryRepo: WatchReportRepo,
    private val offlineCatalog: OfflineCatalog
) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val videoID = inputData.getString("videoID")
        // A missing "videoUID" becomes an empty string for the download check, while the nullable
        // videoID is only used later to match the catalog item.
        val videoUID = inputData.getString("videoUID") ?: ""
        val videoWatched = inputData.getBoolean("isComplete", false)
        val playHeadPosition = inputData.getLong("playHeadPosition", 0L)
        val subtitle = inputData.getString("subtitle")
        val timestamp = inputData.getLong("startWatchTimestamp", 0L)

        // A non-empty result means the video has downloaded assets and takes the offline branch.
        val downloadAssets = offlineRepo.isVideoDownloaded(videoUID)

        if (downloadAssets.isEmpty()) {
            // Streamed case: the offline flag is false and both key times are -1L.
            watchHistoryRepo.reportWatchDetail(
                WatchDetail.create(
                    videoUID,
                    timestamp,
                    playHeadPosition.toString(),
                    videoWatched,
                    subtitle,
                    false,
                    -1L,
                    -1L
                )
            )
            return Result.success()
        } else {
            // 8 is DownloadStatus.STATUS_COMPLETE
            val downloadVideo = offlineCatalog.findAllVideoDownload(8).first { videoItem -> videoItem.id == videoID }
            // Suspends until the remaining license period resolves; the pair's first value becomes
            // the key start time and the second becomes the key end time.
            var licenseDurationAsync = downloadVideo.getRemainingLicenseDurationAsync().await()
            var keyStartTime: Long
            var keyEndTime: Long
            if (licenseDurationAsync != null) {
                val first = licenseDurationAsync.first
                keyEndTime = licenseDurationAsync.second
                keyStartTime = first
            } else {
                // Long.MIN_VALUE in both fields marks a downloaded video whose license period is
                // unknown, distinct from the -1L sent for non-downloaded videos.
                keyEndTime = Long.MIN_VALUE
                keyStartTime = Long.MIN_VALUE
            }

            watchHistoryRepo.reportWatchDetail(
                WatchDetail.create(
                    videoUID,
                    timestamp,
                    playHeadPosition.toString(),
                    videoWatched,
                    subtitle,
                    true,
                    keyStartTime,
                    keyEndTime
                )
            )

            // The asset update is queued on the disk executor only when a license period exists,
            // and doWork returns without waiting for it.
            if (licenseDurationAsync != null) {
                val commandConsumer = OfflineAssetUpdateRunnable(
                    offlineRepo,
                    3,
                    downloadVideo,
                    licenseDurationAsync
                )
                offlineRepo.executors.diskExecutor.execute(commandConsumer)
            }
            return Result.success()
        }
    }

    /**
     * WorkerCreator that holds the injected repositories and catalog and passes them to each new
     * worker.
     */
    class Factory @Inject constructor(
        private val offlineRepo: OfflineAssetRepo,
        private val watchHistoryRepo: WatchReportRepo,
        private val offlineCatalog: OfflineCatalog
    ) : WorkerCreator {
        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker =
            WatchMillisSyncPrepareWorker(appContext, params, offlineRepo, watchHistoryRepo, offlineCatalog)
    }
}
