/*
 * Reports watch progress for a Cast session and applies a stored caption choice when playback
 * starts. It listens to a remote media client's progress and status callbacks. The three lateinit
 * properties must be set before any callback arrives. A progress update stores the position and
 * posts a not-completed report, and an idle status with the finished reason posts that stored
 * position as completed. Both paths read the video uid from shared preferences under
 * "cast_video_uid" and post nothing when it is empty.
 */
package com.telvazo.android.presentation.video.cast.controller

import app.support.CaptionPreferenceStore
import app.support.CaptionSelection
import app.support.LogHub
import app.support.MediaTrackLookup
import app.support.SharedPrefsUtils
import app.support.WatchReportRepo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.telvazo.android.data.models.video.WatchDetail
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class GoPlayCastClientListener(
    var watchHistoryRepo: WatchReportRepo,
    private val sharedPrefsUtils: SharedPrefsUtils
) : RemoteMediaClient.Callback(),
    RemoteMediaClient.ProgressListener {

    lateinit var remoteMediaClient: RemoteMediaClient
    lateinit var offlineAssetViewModel: OfflineAssetViewModel
    lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Set from outside and used once: the next PLAYING status clears it, records the start time
     * and applies the preferred track.
     */
    var pendingStart = false
    /**
     * Stays 0 until the first PLAYING status after pendingStart is set, and is sent with every
     * report.
     */
    private var startTimeMillis = 0L
    /**
     * Holds the last positive progress, because the finished-idle path has no position of its own
     * to report.
     */
    private var lastPosition = 0L
    /**
     * Refreshed from preferences in both callbacks before postWatchEvent reads it.
     */
    private lateinit var videoUid: String

    /**
     * Reads the stored caption choice and lets MediaTrackLookup match it against the current media
     * info to get one track id, which is then activated.
     */
    fun applyPreferredTrack() {
        val captionSelection =
            CaptionPreferenceStore(sharedPrefsUtils).read()
        val trackResolver = MediaTrackLookup()
        val mediaInfo = remoteMediaClient.mediaInfo
        setActiveTrack(
            trackResolver.resolve(captionSelection, mediaInfo)
        )
    }

    fun setActiveTrack(trackId: Long) {
        LogHub.log("selected media track: $trackId")
        // -1 means captions off, and an empty id array deactivates every track on the receiver.
        if (trackId != -1L) {
            remoteMediaClient.setActiveMediaTracks(longArrayOf(trackId))
        } else {
            remoteMediaClient.setActiveMediaTracks(longArrayOf())
        }
    }

    fun postWatchEvent(
        progress: String,
        isCompleted: Boolean,
        subtitle: String?
    ) {
        // Runs in the owner's lifecycle scope, and the isActive checks skip the report if that
        // scope is cancelled by then.
        lifecycleOwner.lifecycleScope.launch {
            offlineAssetViewModel.isVideoDownloaded(videoUid).let {
                // Downloaded videos report with the offline flag true and the stored position
                // pair, with Long.MIN_VALUE for a missing pair. This report is sent on every
                // emission of the observed data. Other videos report once with the flag false and
                // -1, -1.
                if (it && isActive) {
                    // Available offline: save together with the stored pair of values
                    offlineAssetViewModel.getPositions(videoUid)
                        .observe(lifecycleOwner, Observer { event ->
                            watchHistoryRepo.reportWatchDetail(
                                WatchDetail.create(
                                    videoUid, startTimeMillis, progress, isCompleted,
                                    subtitle, true, event?.first ?: Long.MIN_VALUE,
                                    event?.second ?: Long.MIN_VALUE
                                )
                            )
                        })
                } else {
                    if (isActive) {
                        watchHistoryRepo.reportWatchDetail(
                            WatchDetail.create(
                                videoUid, startTimeMillis, progress, isCompleted,
                                subtitle, false, -1, -1
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
        LogHub.log("onProgressUpdated: $progressMs $durationMs $this")
        // A callback with 0 progress or 0 duration posts nothing and leaves lastPosition
        // unchanged.
        if (progressMs > 0 && durationMs > 0) {
            lastPosition = progressMs
            videoUid = sharedPrefsUtils.getString("cast_video_uid") ?: ""
            if (videoUid.isNotEmpty()) {
                CaptionPreferenceStore(sharedPrefsUtils).read().also {
                    // Only a Track selection supplies a subtitle language, and any other selection
                    // reports null.
                    if (it is CaptionSelection.Track) {
                        postWatchEvent(progressMs.toString(), false, it.language)
                    } else {
                        postWatchEvent(progressMs.toString(), false, null)
                    }
                }
            }
        }
    }

    override fun onStatusUpdated() {
        super.onStatusUpdated()
        // A null media status matches no branch, so nothing happens.
        when (remoteMediaClient.mediaStatus?.playerState) {
            MediaStatus.PLAYER_STATE_UNKNOWN -> {
                LogHub.log("player state unknown")
            }
            MediaStatus.PLAYER_STATE_IDLE -> {
                LogHub.log("media status idle, reason: ${remoteMediaClient.mediaStatus?.idleReason}")
                // Re-read here so the completion report uses the current uid even when no progress
                // update set it.
                videoUid = sharedPrefsUtils.getString("cast_video_uid") ?: ""
                // Playback finished: record the last position as completed
                if (videoUid.isNotEmpty() && remoteMediaClient.mediaStatus?.idleReason == MediaStatus.IDLE_REASON_FINISHED) {
                    CaptionPreferenceStore(sharedPrefsUtils).read().also {
                        if (it is CaptionSelection.Track) {
                            // For example, if the last progress update was 5400000 ms, this posts
                            // "5400000" with isCompleted true.
                            postWatchEvent(lastPosition.toString(), true, it.language)
                        } else {
                            postWatchEvent(lastPosition.toString(), true, null)
                        }
                    }
                }
            }
            MediaStatus.PLAYER_STATE_PLAYING -> {
                LogHub.log("media status playing")
                // The flag is cleared first so that later PLAYING statuses, such as after a pause,
                // neither reset the start time nor re-apply the track.
                if (pendingStart) {
                    pendingStart = false
                    startTimeMillis = System.currentTimeMillis()
                    applyPreferredTrack()
                }
            }
            MediaStatus.PLAYER_STATE_PAUSED -> {
                LogHub.log("player state paused")
            }
            MediaStatus.PLAYER_STATE_BUFFERING -> {
                LogHub.log("media status buffering")
            }
            MediaStatus.PLAYER_STATE_LOADING -> {
                LogHub.log("media status loading")
            }
        }
    }
}
