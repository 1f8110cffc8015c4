/*
 * Handles Brightcove player events for a video fragment, picking the handler by kind: 0 for pause,
 * 1 for playback errors, any other kind for control and caption events. While an ad is the current
 * video, the error and other handlers do nothing, and pause only marks the ad play button. For
 * content, pause records the playhead so a repeated pause at the same position is ignored. A pause
 * at a new position stops periodic updates, logs analytics and may report playback.
 */
package app.support

import android.widget.ImageButton
import android.widget.ImageView
import com.brightcove.player.captioning.BrightcoveCaptionFormat
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.telvazo.android.R
import com.telvazo.android.presentation.video.datamodel.AdsVideo
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment
import com.telvazo.common.ContentType

class VideoPlayerEventListener2(playerFragment: GoVideoPlayerFragment, val kind: Int) : EventListener {
    val playerFragment: GoVideoPlayerFragment
    override fun processEvent(event: Event) {
        when (kind) {
            0 -> handlePause(event)
            1 -> handlePlaybackError(event)
            else -> handleOtherEvent(event)
        }
    }

    private fun handlePause(event: Event) {
        // The pending load job is cancelled for ads and content alike, before anything else.
        playerFragment.loadJob?.cancel()
        val video = playerFragment.videoView.currentVideo
        val isAds = video is AdsVideo
        if (isAds) {
            playerFragment.requireView().findViewById<ImageButton>(R.id.ibAdsVpPlay).setSelected(true)
        }
        if (!isAds) {
            LogHub.verbose("DID_PAUSE = $event")
            // A missing or non-Int playheadPosition makes this cast throw.
            val curPos = event.properties["playheadPosition"] as Int
            // For example, with two pauses at 12000, the first is handled and stored in lastState,
            // and the second only logs.
            if (curPos != playerFragment.lastState) {
                playerFragment.periodicUpdateScheduled = false
                playerFragment.handler.removeCallbacks(playerFragment.updateRunnable)
                playerFragment.videoView.findViewById<ImageView>(R.id.ibVpPlay).setSelected(true)
                playerFragment.lastState = curPos
                val catalogId: String = playerFragment.videoUId
                val title: String = playerFragment.title.toString()
                val contentType: String = playerFragment.contentType.name
                val isInQueue = playerFragment.offlineAssetViewModel.isVideoQueued(playerFragment.videoRefId)
                val isInternetAvailable: Boolean = playerFragment.networkUtils.isConnected()
                playerFragment.logEvent(AnalyticsEvent7(playerFragment.playSessionId, title, catalogId, contentType,
                        isInQueue, isInternetAvailable, curPos,
                        playerFragment.retryCount
                ))
                // Playback is reported only when the fragment is not busy and the content is not a
                // trailer; analytics are logged either way.
                if (!playerFragment.busy.get() && playerFragment.contentType !== ContentType.TRAILER) {
                    playerFragment.sendPlaybackEvent(false, event, video)
                }
                return
            }
            LogHub.verbose("Ignore this emission, already handled for this position = $curPos")
        }
    }

    private fun handlePlaybackError(event: Event) {
        if (playerFragment.videoView.currentVideo !is AdsVideo) {
            playerFragment.onPlaybackError(event)
        }
    }

    private fun handleOtherEvent(event: Event) {
        LogHub.verbose("anyevent = $event")
        if (playerFragment.videoView.currentVideo !is AdsVideo) {
            if (event.type == "didHideMediaControls") {
                // When the controls hide while the video is paused, they are shown again, so they
                // stay on screen until playback resumes.
                if (!playerFragment.videoView.isPlaying) playerFragment.videoView.brightcoveMediaController.show()
            } else if (event.type == "didShowMediaControls") {
            } else if (event.type == "selectClosedCaptionTrack") {
                // Stores the chosen caption language; the property must hold a
                // BrightcoveCaptionFormat or the cast throws.
                playerFragment.subtitleLanguage = (event.properties["captionFormat"] as BrightcoveCaptionFormat).language()
                LogHub.verbose(" caption selected = " + playerFragment.subtitleLanguage)
            }
        }
    }

    init {
        this.playerFragment = playerFragment
    }
}
