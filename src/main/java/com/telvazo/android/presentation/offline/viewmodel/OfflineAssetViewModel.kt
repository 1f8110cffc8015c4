package com.telvazo.android.presentation.offline.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import app.support.LogHub
import app.support.MutableLiveValue
import app.support.WatchReportRepo
import com.brightcove.player.edge.AbstractOfflineCatalog
import com.brightcove.player.edge.OfflineCallback
import com.brightcove.player.model.Video
import com.brightcove.player.network.DownloadStatus
import com.telvazo.android.data.models.details.AssetDetail
import com.telvazo.android.data.models.download.DownloadInfoModel
import com.telvazo.android.data.models.network.ParsedError
import com.telvazo.android.data.models.video.WatchDetail
import com.telvazo.android.data.repo.offline.OfflineAssetRepo
import com.telvazo.android.data.repo.offline.OfflineAssetRepo.DownloadInfo
import com.telvazo.android.data.repo.offline.OfflineAssetRepo.DownloadState
import com.telvazo.android.data.repo.profile.ProfileRepo
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

/**
 * Download state, offline videos and local watch progress of the titles, for the details page,
 * the download rails and the player. Work goes to the offline catalog and the database of
 * [offlineAssetRepo]; watch progress comes from [watchReportRepo].
 */
class OfflineAssetViewModel(
    val offlineAssetRepo: OfflineAssetRepo,
    val watchReportRepo: WatchReportRepo
) : ViewModel() {

    private val _downloadRentalEvent = MutableLiveData<String?>()

    /** The id of a title whose download was just requested; cleared by the observer. */
    val downloadRentalEvent: LiveData<String?> = _downloadRentalEvent

    /** Download info of the title shown on the details page. */
    var downloadInfo: DownloadInfoModel? = null

    /** The catalog that holds the downloads, for their status and size. */
    val statusFilter: AbstractOfflineCatalog
        get() = offlineAssetRepo.catalog

    fun clearDownloadRentalEvent() {
        _downloadRentalEvent.value = null
    }

    fun updateDownloadInfo(info: DownloadInfoModel?) {
        downloadInfo = info
    }

    /**
     * Asks the backend for the download info of [videoId] and queues the download. The returned
     * data gets a value only when the request fails.
     */
    fun startDownload(videoId: String?, licenseDuration: Int): LiveData<ParsedError> {
        LogHub.verbose("startDownload $videoId, license $licenseDuration days")
        val errors = offlineAssetRepo.getOfflineVideo(licenseDuration, videoId)
        if (videoId != null) _downloadRentalEvent.value = videoId
        return errors
    }

    /** The current state of [videoId] in the catalog, loaded off the main thread. */
    fun getDownloadState(videoId: String?): LiveData<Pair<DownloadState, DownloadInfo?>> {
        val state = MutableLiveValue<Pair<DownloadState, DownloadInfo?>>()
        if (videoId != null) {
            offlineAssetRepo.executors.diskExecutor.execute {
                val video = findVideo(videoId)
                val status = video?.let { offlineAssetRepo.catalog.getVideoDownloadStatus(it) }
                state.post(Pair(toState(status), downloadInfoOf(videoId, video, status)))
            }
        }
        return state
    }

    private val progressListeners = mutableListOf<Pair<String, MutableLiveValue<Pair<DownloadState, DownloadInfo?>>>>()

    /** Progress of [videoId]; the repository pushes every change of its download to it. */
    fun getDownloadProgress(videoId: String?): MutableLiveValue<Pair<DownloadState, DownloadInfo?>> {
        val progress = MutableLiveValue<Pair<DownloadState, DownloadInfo?>>()
        if (videoId != null) {
            offlineAssetRepo.downloadListeners.getOrPut(videoId) { CopyOnWriteArrayList() }.add(progress)
            progressListeners.add(Pair(videoId, progress))
        }
        return progress
    }

    override fun onCleared() {
        progressListeners.forEach { (id, listener) -> offlineAssetRepo.downloadListeners[id]?.remove(listener) }
        progressListeners.clear()
        super.onCleared()
    }

    /** True when a download of [videoRefId] is in the catalog, queued or complete. */
    fun isVideoQueued(videoRefId: String?): Boolean =
        videoRefId != null && findVideo(videoRefId) != null

    /** True when the current profile has a completed download of [contentId]. */
    suspend fun isVideoDownloaded(contentId: String?): Boolean =
        contentId != null && offlineAssetRepo.isVideoDownloaded(contentId).isNotEmpty()

    fun getOfflineVideo(videoId: String): LiveData<Video> {
        val video = MutableLiveValue<Video>()
        offlineAssetRepo.executors.diskExecutor.execute {
            findVideo(videoId)?.let { video.post(it) }
        }
        return video
    }

    fun getDownloadInfo(videoId: String): LiveData<DownloadInfoModel?> {
        val info = MutableLiveValue<DownloadInfoModel?>()
        offlineAssetRepo.executors.diskExecutor.execute {
            info.post(offlineAssetRepo.database.downloadInfoDao().getByUidAndUserId(videoId, ProfileRepo.customerId ?: ""))
        }
        return info
    }

    /** The licence and playback expiry of the download of [videoId]. */
    fun getPositions(videoId: String): LiveData<Pair<Long, Long>?> =
        getDownloadInfo(videoId).map { info -> info?.let { Pair(it.licenseExpiry, it.playbackExpiry) } }

    fun getAssetDetail(assetId: String): LiveData<AssetDetail?> =
        offlineAssetRepo.database.assetDetailDao().fetchAsset(assetId)

    fun insertAsset(asset: AssetDetail) {
        offlineAssetRepo.executors.diskExecutor.execute {
            offlineAssetRepo.database.assetDetailDao().bindAssetDetail(asset)
        }
    }

    fun getWatchDetail(uid: String): LiveData<WatchDetail> = watchReportRepo.observeWatchDetail(uid)

    /** The completed downloads, the downloads tab's list; refreshOfflineAssets reloads it. */
    val videoListView = MutableLiveValue<List<Video>>()

    fun refreshOfflineAssets() {
        offlineAssetRepo.executors.diskExecutor.execute {
            videoListView.post(offlineAssetRepo.catalog.findAllVideoDownload(DownloadStatus.STATUS_COMPLETE))
        }
    }

    fun deleteDownloads(videos: List<Video>, callback: OfflineCallback<Boolean>) {
        offlineAssetRepo.executors.diskExecutor.execute {
            try {
                videos.forEach { offlineAssetRepo.catalog.cancelVideoDownload(it) }
                offlineAssetRepo.executors.mainExecutor.execute { callback.onSuccess(true) }
            } catch (e: Exception) {
                offlineAssetRepo.executors.mainExecutor.execute { callback.onFailure(e) }
            }
        }
    }

    private fun findVideo(id: String): Video? =
        offlineAssetRepo.catalog.findAllQueuedVideoDownload().firstOrNull { it.id == id || it.referenceId == id }

    private fun toState(status: DownloadStatus?): DownloadState = when (status?.code) {
        DownloadStatus.STATUS_PENDING -> DownloadState.STATUS_PENDING
        DownloadStatus.STATUS_DOWNLOADING -> DownloadState.STATUS_DOWNLOADING
        DownloadStatus.STATUS_COMPLETE -> DownloadState.STATUS_COMPLETE
        DownloadStatus.STATUS_FAILED -> DownloadState.STATUS_FAILED
        else -> DownloadState.STATUS_NOT_QUEUED
    }

    private fun downloadInfoOf(id: String, video: Video?, status: DownloadStatus?): DownloadInfo =
        DownloadInfo(id, status?.let {
            OfflineAssetRepo.ProgressInfo(it.bytesDownloaded, it.maxSize, it.progress, it.time)
        }, video)

    class Factory @Inject constructor(
        private val offlineAssetRepo: OfflineAssetRepo,
        private val watchReportRepo: WatchReportRepo
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            OfflineAssetViewModel(offlineAssetRepo, watchReportRepo) as T
    }
}
