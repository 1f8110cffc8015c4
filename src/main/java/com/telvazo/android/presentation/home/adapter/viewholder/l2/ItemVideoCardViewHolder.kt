/*
 * Drives a video card in a scrolling list from three inputs: the holder's state stream, the host
 * lifecycle and a local volume broadcast. Construction takes the poster, loader, replay icon and
 * player container from the binding, hides the replay icon and starts observing state. An active
 * state starts the player and hides the loader; an inactive one stops it and shows the poster. A
 * single tap on the container toggles between play and pause. Resume registers the volume receiver
 * and pause unregisters it, and the isActive flag links the state handler to both lifecycle
 * handlers.
 */
package com.telvazo.android.presentation.home.adapter.viewholder.l2

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import app.support.ActiveState
import app.support.BindableViewHolder
import app.support.CardBinding
import app.support.Inactive
import androidx.lifecycle.LifecycleObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.support.LogHub

import com.airbnb.lottie.LottieAnimationView
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.obvaria.app.util.PosterWithBadgeView
import com.telvazo.common.ext.observeField

class ItemVideoCardViewHolder(
    val binding: CardBinding
) : BindableViewHolder(binding.root, binding.root), LifecycleObserver {

    // Never assigned in this class; every read before assignment throws.
    private lateinit var videoView: BrightcoveExoPlayerVideoView

    private lateinit var thumbnailView: PosterWithBadgeView
    private lateinit var loaderView: LottieAnimationView
    private lateinit var replayView: ImageView
    private lateinit var videoViewContainer: FrameLayout
    private lateinit var muteUnmuteView: LottieAnimationView

    private val context = binding.root.context
    /**
     * Written only inside the UI-thread blocks of the state observer. The pause and resume
     * handlers read it to decide whether to stop or restart playback.
     */
    private var isActive = false

    init {

        // The emitter instance is not kept.
        EventEmitterImpl()

        thumbnailView = binding.posterView
        loaderView = binding.animationView
        replayView = binding.iconView
        videoViewContainer = binding.container
        replayView.visibility = View.GONE

        // Both branches apply their UI work only when the context is an Activity. With any other
        // context the cast gives null, so the state change is logged but nothing else happens.
        state.observeField {

            when (it) {

                is ActiveState -> {

                    LogHub.verbose("Video Card is ACTIVE with pos = 0 & 0.0%")
                    (context as? Activity)?.runOnUiThread {
                        isActive = true
                        if (::videoView.isInitialized) videoView.takeIf { isActive }?.start()
                        loaderView.visibility = View.GONE
                    }
                }

                is Inactive -> {

                    LogHub.verbose("Video Card is INACTIVE with pos = ${it.position} & ${it.visiblePercentile}%")
                    (context as? Activity)?.runOnUiThread {
                        isActive = false
                        if (::videoView.isInitialized) videoView.takeIf { !isActive }?.stopPlayback()
                        toggleThumbnail()
                    }
                }
            }
        }


        // GestureDetector for detecting single tap; the player's container feeds it its touches and
        // keeps each one (the detector's onDown gives false), so the tap's up reaches it too
        val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Fires only after the double-tap timeout passes without a second tap, so a quick
            // double tap does not toggle playback.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Without a player view the tap does nothing.
                if (::videoView.isInitialized) videoView.let { v ->
                    if (v.isPlaying) {
                        v.pause()
                        muteUnmuteView.pauseAnimation()
                    } else {
                        v.start()
                        muteUnmuteView.playAnimation()

                    }
                }
                return true
            }
        })
        // Returning true consumes every touch. The container's own touch handling and click
        // listeners therefore never see these events, and the detector is their only consumer.
        videoViewContainer.setOnTouchListener { _, event -> tapDetector.onTouchEvent(event); true }
    }

    /**
     * The default shows the poster. Passing false hides it with GONE, so it takes no layout space.
     */
    fun toggleThumbnail(show: Boolean = true) {

        LogHub.verbose("toggleThumbnail: $show")
        thumbnailView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun toggleMute() {
        // An animating icon means sound is on (the volume listener pauses it at volume 0), so from
        // it this mutes the music stream; from a paused icon it unmutes it.
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).adjustStreamVolume(AudioManager.STREAM_MUSIC,
            if (muteUnmuteView.isAnimating) AudioManager.ADJUST_MUTE else AudioManager.ADJUST_UNMUTE, 0)
        // The same isAnimating check drives both the stream and the icon, so the icon flips to
        // match: a running icon mutes the stream and pauses, and a paused icon unmutes it and
        // runs.
        if (muteUnmuteView.isAnimating) {
            muteUnmuteView.pauseAnimation()
        } else {
            muteUnmuteView.playAnimation()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifecycleComponentPause() {
        LogHub.verbose("onLifecycleComponentPause")
        // Playback is stopped only when the card is active and actually playing. In that case the
        // loader stays visible until the resume handler hides it.
        if (::videoView.isInitialized) videoView.takeIf { isActive }?.let { vv ->
            if (vv.isPlaying) {
                vv.stopPlayback()
                loaderView.visibility = View.VISIBLE
            }
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(volumePressListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifecycleComponentResume() {

        LogHub.verbose("onLifecycleComponentResume")
        if (::videoView.isInitialized) {
            videoView.takeIf { isActive }?.start()
            loaderView.visibility = View.GONE
        }
        // This registration is paired with the unregister call in the pause handler, so the
        // receiver only hears the broadcast action between a resume and the next pause.
        LocalBroadcastManager.getInstance(context).registerReceiver(volumePressListener, IntentFilter("volume_change_broadcast"))
    }

    /**
     * This property is declared after the init block. Only the lifecycle handlers use it, and they
     * run after construction has finished, so it is already set when they read it.
     */
    private val volumePressListener = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {

            // The intent's contents are ignored; the receiver reads the current music-stream
            // volume instead. For example, volume 0 pauses the icon, while volume 3 plays it.
            when ((context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC)) {
                0 -> {
                    if (::videoView.isInitialized) {
                        muteUnmuteView.pauseAnimation()
                    }
                }

                else -> {
                    if (::videoView.isInitialized) {
                        muteUnmuteView.playAnimation()
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
