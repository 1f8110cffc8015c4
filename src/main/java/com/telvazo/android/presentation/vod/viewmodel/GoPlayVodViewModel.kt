/*
 * Holds the state of a video-on-demand screen. It gets the video's detail data either from the
 * caller or by collecting a repository flow, sorts the video id into a type, and builds the
 * subtitle option list, keeping one option selected. Watch progress leaves by two paths: a chained
 * WorkManager job that prepares and then syncs a playhead record, and a coroutine that reports
 * each tick to the watch history repository. setupApsaraCredential sets the id and detail data
 * that the subtitle and sync calls later read.
 */
package com.telvazo.android.presentation.vod.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.support.WatchReportRepo
import app.support.WatchTrack
import com.telvazo.android.data.models.apsara.ApsaraData
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.repo.apsara.ApsaraAPIRepository
import com.telvazo.android.data.repo.watchhistory.worker.WatchMillisSyncPrepareWorker
import com.telvazo.android.data.repo.watchhistory.worker.WatchMillisSyncWorker
import com.telvazo.android.presentation.vod.subtitle.ApsaraSubtitlesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

class GoPlayVodViewModel @Inject constructor(
    val apsaraRepo: ApsaraAPIRepository,
    val watchHistoryRepo: WatchReportRepo,
    val workManager: WorkManager
) :  ViewModel() {
    var videoUid: String = ""
    val apsaraData = MutableStateFlow<ApsaraData?>(null)
    /**
     * Both setupApsaraCredential and restartPlayback cancel this job before launching a new fetch,
     * so an older fetch cannot overwrite newer detail data.
     */
    private var detailJob: Job? = null

    var videoType: String = ""
    val mediaPlayerState = MutableStateFlow<MediaPlayerState?>(null)

    // first: previously selected subtitle index, second: currently selected subtitle index
    private val subtitleSelection = MutableStateFlow(Pair(0, 0))
    val subtitleSelectionFlow = subtitleSelection.asStateFlow()

    /**
     * saveSubtitleVariant adds one entry per call without checking for duplicates.
     * setupApsaraCredential empties the list.
     */
    var subtitleModels: ArrayList<ApsaraSubtitlesModel> = arrayListOf()

    fun setupApsaraCredential(videoId : String, apsaraData: ApsaraData?){
        this.videoUid = videoId

        // The checks run in order, so an id containing both "movie" and "trailer" is typed
        // "TRAILER". An id matching none of them gives an empty string.
        this.videoType = if(videoId.contains("trailer")){
            "TRAILER"
        }else if(videoId.contains("movie")){
            "MOVIE"
        }else if(videoId.contains("serie")){
            "SERIES"
        }else{
            ""
        }

        detailJob?.cancel()
        // Only a SUCCESS emission updates apsaraData. Other statuses are ignored, so the flow
        // keeps the value it held before.
        if(apsaraData == null){
            detailJob = viewModelScope.launch(Dispatchers.IO) {
                apsaraRepo.getApsaraDetailVOD(videoId).collectLatest{
                    when (it.status) {
                        Status.SUCCESS ->{
                            this@GoPlayVodViewModel.apsaraData.value = it.data!!.data
                        }
                        else -> {}
                    }
                }
            }
        }else{
            this.apsaraData.value = apsaraData
        }

        subtitleModels.clear()
    }

    fun enqueueWatchSyncWork(
        isComplete: Boolean,
        playHeadPosition: Long,
        startWatchTimestamp: Long
    ) {
        // This falls back to an empty string when no detail data has arrived yet.
        val apsaraVideoID = getApsaraData().value?.apsaraVideoId.orEmpty()
        val videoUID = videoUid

        // Both chained requests use this constraint, so neither one waits for a network
        // connection.
        val constraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .build()

        val inputData = workDataOf(
            "videoID" to apsaraVideoID,
            "videoUID" to videoUID,
            "isComplete" to isComplete,
            "playHeadPosition" to playHeadPosition,
            "subtitle" to null,
            "startWatchTimestamp" to startWatchTimestamp
        )

        val worker = OneTimeWorkRequest.Builder(WatchMillisSyncPrepareWorker::class.java)
            .setInputData(inputData)
            .setConstraints(constraint)
            .build()

        // The fixed unique name with REPLACE means a newer request replaces one still pending, so
        // only the latest playhead state is queued.
        // The prepared row is then posted with the other unsynced ones.
        workManager.beginUniqueWork("PrepareToSyncWatchEvent", ExistingWorkPolicy.REPLACE, worker)
            .then(OneTimeWorkRequest.Builder(WatchMillisSyncWorker::class.java).setConstraints(constraint).build())
            .enqueue()
    }

    /**
     * Reports a watch tick of the current video to the watch history repository.
     * */
    fun trackWatchEventBeacon(lastTickPlayHeadPosition: Long,
                              playHeadPosition: Long,
                              startWatchTimestamp: Long,
                              lastTickTimestamp : Long){

        // The id is read before launching, so the coroutine reports the video that was current at
        // call time.
        val videoUID = videoUid
        viewModelScope.launch {
            // The end timestamp of the tick is the time the coroutine runs, not a value passed by
            // the caller.
            val watchTrack = WatchTrack(
                videoUID,
                 lastTickPlayHeadPosition,
                playHeadPosition,
                lastTickTimestamp,
                System.currentTimeMillis(),
                null,
                startWatchTimestamp,
                false,
                -1L,
                -1L
            )
            watchHistoryRepo.reportWatchTrack(watchTrack)
        }
    }

    /**
     * This refetches using the stored videoUid, even if detail data was first supplied directly by
     * the caller.
     */
    fun restartPlayback() {
        detailJob?.cancel()
        detailJob = viewModelScope.launch(Dispatchers.IO) {
            apsaraRepo.getApsaraDetailVOD(videoUid)
                .collectLatest {
                    when (it.status) {
                        Status.SUCCESS -> {
                            apsaraData.value = it.data!!.data
                        }

                        else -> {}
                    }
                }
        }
    }

    fun saveSubtitleVariant(index : Int, informationUrl : String?){
        // Only the first source's subtitles are searched. With no match, including a null url, a
        // "None" entry is built instead.
        val subtitle = getApsaraData().value?.sources?.get(0)?.subtitles?.find { subtitle -> subtitle.url == informationUrl }

        val subtitleModel = subtitle?.let {
            ApsaraSubtitlesModel(
                name = it.name,
                format = it.format,
                locale = it.locale,
                url = it.url
            )
        } ?: ApsaraSubtitlesModel(
            name = "None",
            format = "",
            locale = "none",
            url = ""
        ).apply { selected = true }
        subtitleModel.index = index
        // Selection starts as (0, 0), so the entry saved with index 0 starts selected.
        subtitleModel.selected = subtitleSelectionFlow.value.second == index
        // A click clears the flag on the currently selected entry, then shifts the pair. For
        // example, with (0, 0), clicking index 2 deselects entry 0, sets (0, 2) and marks entry 2
        // selected.
        subtitleModel.clickInvokeFn = {
            subtitleModels.find { it.index == subtitleSelectionFlow.value.second }?.selected = false
            subtitleSelection.value = Pair(subtitleSelectionFlow.value.second, subtitleModel.index)
            subtitleModel.selected = true
        }

        subtitleModels.add(subtitleModel)
    }

    fun updateMediaPlayerState(mediaPlayerState: MediaPlayerState){
        // viewModelScope runs on the main dispatcher, so this write happens on the main thread.
        viewModelScope.launch {
            this@GoPlayVodViewModel.mediaPlayerState.value = mediaPlayerState
        }
    }

    /**
     * Each call returns a new read-only view over the same flow.
     */
    fun getApsaraData(): StateFlow<ApsaraData?> = apsaraData.asStateFlow()
}
