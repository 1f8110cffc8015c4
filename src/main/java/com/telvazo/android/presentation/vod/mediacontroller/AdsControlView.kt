/*
 * Shows a playback overlay used during ads: a seek bar that cannot be dragged, a remaining-time
 * label, and play/pause, back and cast buttons. Button clicks only go out through onPlayPause and
 * onBackPressed; the host reports the resulting state back through setPlayPauseIcon, which is the
 * only place playing changes after init. play() and pause() fade the whole overlay in and out, and
 * setEndTime sets the seek bar maximum that seekTo counts down from.
 */
package com.telvazo.android.presentation.vod.mediacontroller

import app.support.TouchConsumer
import app.support.VideoPlayerControls
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.icon.AlohaIconView
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

class AdsControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_FLAG
) : FrameLayout(context, attrs, defStyle), VideoPlayerControls {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val currentTimeView: TextView
    private val seekBar: SeekBar
    private val playPauseButton: AlohaIconView
    private val castButton: AlohaIconView
    private var playing: Boolean

    var onBackPressed: () -> Unit = {}

    override var onPlayPause: (Boolean) -> Unit = {}

    init {
        // Inflate the XML layout
        View.inflate(context, com.telvazo.android.R.layout.view_ads_control, this)
        // Initialize views
        currentTimeView = findViewById(com.telvazo.android.R.id.currentTime)
        seekBar = findViewById(com.telvazo.android.R.id.seekbar)
        playPauseButton = findViewById(com.telvazo.android.R.id.btn_play_pause)
        val backButton: AlohaIconView = findViewById(com.telvazo.android.R.id.btn_back)
        castButton = findViewById(com.telvazo.android.R.id.cast_btn)

        // Disable seekbar
        seekBar.setOnTouchListener(TouchConsumer())
        // mutate() gives this seek bar its own copy of the thumb drawable, so setting its alpha to
        // zero does not change other users of the same drawable.
        seekBar.thumb.mutate().alpha = 0

        // Asks for the opposite of the recorded state without changing playing itself; the icon
        // and state flip only when the host calls setPlayPauseIcon.
        playPauseButton.setOnClickListener {
            if (playing) {
                onPlayPause(false)
            } else {
                onPlayPause(true)
            }
        }

        backButton.setOnClickListener { onBackPressed() }
        playing = true
    }

    override fun play() {
        // Show with fade-in animation
        visibility = View.VISIBLE
        // A ViewPropertyAnimator keeps its listener between animations, so clearing it stops the
        // GONE step added by pause() from also running when this fade-in ends.
        animate().alpha(1f).setDuration(300).setListener(null).start()
    }

    override fun pause() {
        // Hide with fade-out animation
        animate().alpha(0f).setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Visibility becomes GONE only after the 300 ms fade finishes, so the overlay
                    // stays laid out while its alpha drops.
                    visibility = View.GONE
                }
            }).start()
    }

    override fun skip(duration: Int) {
    }

    override fun setSpeed(speed: Int) {

    }

    override fun seekTo(time: Long) {
        // Update the seek bar and current time
        val progress = (time / 1000000).toInt()
        seekBar.progress = progress
        // The label counts down: with max 125 and progress 20, totalTime is 105, which gives 0
        // hours, 1 minute and 45 seconds, shown as "1:45". At 3725 the text becomes "1:02:05".
        val totalTime = (seekBar.max - progress)
        val hours = totalTime / 3600
        val minutes = (totalTime % 3600) / 60
        val seconds = totalTime % 60
        val text = if (hours == 0) {
            "${minutes}:${formatTime(seconds)}"
        } else {
            "${hours}:${formatTime(minutes)}:${formatTime(seconds)}"
        }

        currentTimeView.text = text
    }

    fun setCastVisibility(show: Boolean) {
        castButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setEndTime(duration: Long) {
        // Set the duration for the seek bar
        seekBar.max = (duration / 1000).toInt() // Max in seconds
    }

    override fun setLoading(isLoading: Boolean) {
        // Hide the play/pause button while loading
        if (!isLoading) {
            playPauseButton.visibility = View.VISIBLE
        } else {
            playPauseButton.visibility = View.GONE
        }
    }

    /**
     * Updates the play/pause icon based on the playback state.
     * @param playing True if playing, false if paused.
     */
    override fun setPlayPauseIcon(playing: Boolean) {
        this.playing = playing
        if (playing) {
            playPauseButton.setIcon(
                Icon.MULTIMEDIA_40_PAUSE,
                AlohaAttributeManager.getColorFromAttribute(context, R.attr.icon_static_white)
            )
        } else {
            playPauseButton.setIcon(
                Icon.MULTIMEDIA_40_PLAY_CIRCLED,
                AlohaAttributeManager.getColorFromAttribute(context, R.attr.icon_static_white)
            )
        }
    }

    /**
     * Pads values under 10 with a leading zero, so 7 becomes "07" and 42 stays "42".
     */
    fun formatTime(time: Int): String {
        return if (time < 10) "0$time" else time.toString()
    }

    override val isPlaying: Boolean
        get() = playing
}
