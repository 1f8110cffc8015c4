/*
 * Connects the two control overlays to the player view model and hides the active overlay
 * automatically. adsMode selects which overlay activeControlView returns, and every show, hide and
 * fade-out call goes through that getter. Showing the overlay restarts scheduleFadeOut, which
 * hides it after five seconds in the STARTED state. Seek gestures cancel a pending fade-out and
 * restart it when they end.
 */
package com.telvazo.android.presentation.vod.mediacontroller

import app.support.LogHub
import app.support.VideoPlayerControls
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.GestureDetector
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telvazo.android.presentation.vod.viewmodel.GoPlayVodViewModel
import com.telvazo.android.presentation.vod.viewmodel.MediaPlayerState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GoPlayVodControllerHelper(
    private val lifecycleOwner: LifecycleOwner,
    @JvmField val viewModel: GoPlayVodViewModel,
    val adsControlView: AdsControlView,
    val videoControlView: VideoControlView,
    val videoGestureView: VideoGestureView
) {
    /**
     * Holds the single pending auto-hide collection; each new schedule cancels the previous one,
     * so only one timer runs.
     */
    var fadeOutJob: Job? = null
    @JvmField var controlsVisible = true
    var gestureDetector: GestureDetector? = null
    var mediaSession: MediaSessionCompat? = null
    var playbackStateBuilder: PlaybackStateCompat.Builder? = null
    var adsMode: Boolean = false

    init {
        // Show the controls initially
        adsControlView.isVisible = false
        videoControlView.isVisible = true

        // Cancel any pending fade-out
        fadeOutJob?.cancel()

        // adsMode is still false here, so this is videoControlView; after init both overlays are
        // hidden and controlsVisible is false.
        val controlView = if (adsMode) {
            adsControlView
        } else {
            videoControlView
        }

        if (controlView !is View) {
            LogHub.report("ControlView must be child of View super class")
        }
        controlView.isVisible = false
        controlsVisible = false

        scheduleFadeOut()
        // Set once, on the overlay active during construction (videoControlView). Changing adsMode
        // later does not give adsControlView this callback.
        activeControlView.onPlayPause = {
            viewModel.updateMediaPlayerState(if (it) MediaPlayerState.STARTED else MediaPlayerState.PAUSED)
        }

        videoControlView.seekStarted = {
            fadeOutJob?.cancel()
        }

        videoControlView.seekEnded = {
            scheduleFadeOut()
        }
    }

    // Hides the active controls 5 seconds after playback is started
    fun scheduleFadeOut() {
        fadeOutJob?.cancel()
        fadeOutJob = lifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the running block whenever a new state arrives, so a pause
            // within the five seconds stops the delay; a state other than STARTED just waits for
            // the next one.
            viewModel.mediaPlayerState.asStateFlow().collectLatest { mediaPlayerState ->
                if (mediaPlayerState != MediaPlayerState.STARTED) {
                    return@collectLatest
                }

                delay(5000)
                activeControlView.pause()
                controlsVisible = false
                // Cancelling its own job ends the collection after one hide, so later STARTED
                // states do nothing until scheduleFadeOut runs again.
                fadeOutJob?.cancel()
            }
        }
    }

    fun setControlsVisible(visible: Boolean) {
        controlsVisible = visible
        if (visible) {
            activeControlView.play()
            scheduleFadeOut()
        } else {
            activeControlView.pause()
            fadeOutJob?.cancel()
        }
    }

    fun updatePlaybackState() {
        // Always reports a stopped state at position 0 and speed 1.0, offering play/pause and
        // play; nothing is sent while mediaSession is null.
        playbackStateBuilder
            ?.setState(PlaybackStateCompat.STATE_STOPPED, 0, 1.0f)
            ?.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY)

        mediaSession?.setPlaybackState(playbackStateBuilder?.build())
    }

    val activeControlView: VideoPlayerControls
        get() = if (adsMode) {
            adsControlView
        } else {
            videoControlView
        }
}
