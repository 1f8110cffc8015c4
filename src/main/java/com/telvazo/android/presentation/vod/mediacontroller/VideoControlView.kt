/*
 * Inflates and drives an on-screen playback control bar made of a seek bar with elapsed and total
 * time labels, a play/pause button, a title, and back, cast and captions buttons. The seek bar
 * works in whole seconds: setEndTime sets its range, player positions arrive through the
 * one-argument seekTo, and user drags are reported through seekStarted, seekEnded and the
 * two-argument seekTo callback. While a drag is in progress the seeking flag makes incoming
 * positions be ignored. Button taps go to public lambda properties that callers replace, and play
 * and pause fade the whole bar in and out.
 */
package com.telvazo.android.presentation.vod.mediacontroller

import app.support.VideoPlayerControls
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.icon.AlohaIconView
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.telvazo.android.R

class VideoControlView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS,
) : FrameLayout(
    context,
    attributeSet,
    defStyleAttr
), VideoPlayerControls {

    private val currentTime: TextView
    private val endTime: TextView
    /**
     * Last known position in seconds. It is set from the seek bar progress on every change and
     * shifted by skip and setSpeed.
     */
    private var currentSeconds = 0
    /**
     * True from the moment the user touches the seek bar thumb until release. The one-argument
     * seekTo reads it to drop player updates during that time.
     */
    var seeking = false
    private val seekBar: SeekBar
    private val playPauseButton: AlohaIconView
    private val videoTitle: TextView
    private val castButton: AlohaIconView
    private val captionsButton: AlohaIconView

    override var isPlaying = false

    /**
     * Receives the drag start and end positions in milliseconds. skip and setSpeed pass -1 as the
     * start.
     */
    var seekTo: (Long, Long) -> Unit = { _, _ -> }

    override var onPlayPause: (Boolean) -> Unit = { }

    var onBackPressed: () -> Unit = {}

    var onCCButtonPressed: () -> Unit = {}

    var seekStarted: () -> Unit = {}
    var seekEnded: () -> Unit = {}

    companion object {
        private const val DEFAULT_FLAGS = 0
    }

    init {
        inflate(context, R.layout.view_video_seekbar, this)
        currentTime = findViewById(R.id.currentTime)
        endTime = findViewById(R.id.endTime)
        seekBar = findViewById(R.id.seekbar)
        playPauseButton = findViewById(R.id.btn_play_pause)
        val backButton = findViewById<AlohaIconView>(R.id.btn_back)
        videoTitle = findViewById(R.id.video_title)
        castButton = findViewById(R.id.cast_btn)
        captionsButton = findViewById(R.id.captions)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // Progress at touch-down, converted from seconds to milliseconds, so the release
            // callback can report where the drag began.
            var seekStartMillis: Long = 0

            // Runs for both user drags and programmatic progress updates, so the elapsed label
            // follows either. For example, progress 125 is shown as 2:05.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                currentSeconds = progress
                currentTime.text = formatTime(currentSeconds)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seekStartMillis = seekBar.progress * 1000L
                seekStarted.invoke()
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekEnded.invoke()
                // Progress 90 at release is sent as 90000 ms, together with the start recorded at
                // touch-down.
                seekTo(seekStartMillis, seekBar.progress * 1000L)
                seeking = false
            }
        })
        // Asks for the opposite of the current state; isPlaying changes only in setPlayPauseIcon.
        playPauseButton.setOnClickListener { onPlayPause(!isPlaying) }
        backButton.setOnClickListener { onBackPressed.invoke() }
        captionsButton.setOnClickListener { onCCButtonPressed.invoke() }
        // Starts in the playing state, so the first tap asks onPlayPause for false.
        isPlaying = true
    }

    override fun play() {
        visibility = View.VISIBLE
        // Made visible before the fade so that the alpha animation can be seen.
        animate()
            .alpha(1f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
            })
            .start()
    }

    override fun pause() {
        // Visibility becomes GONE only when the fade ends, so the fade-out stays visible. Alpha is
        // left at 0 until play raises it again.
        animate()
            .alpha(0f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                }
            })
            .start()
    }

    override fun skip(seconds: Int) {
        // With two arguments this invokes the seekTo lambda property, not the one-argument
        // override below.
        currentSeconds += seconds
        seekTo(-1L, currentSeconds * 1000L)
    }

    override fun seekTo(position: Long) {
        // Drops player updates while the user drags, so the thumb follows the finger. For example,
        // 90,000,000 becomes progress 90.
        if (seeking) {
            return
        }
        // Position is in microseconds; the seek bar works in seconds
        seekBar.progress = (position / 1000 / 1000).toInt()
    }

    override fun setSpeed(seconds: Int) {
        currentSeconds -= seconds
        seekTo(-1L, currentSeconds * 1000L)
    }

    /**
     * Omits hours when they are zero. 125 gives 2:05 and 3725 gives 1:02:05, and minutes are not
     * padded in the short form.
     */
    private fun formatTime(currentSeconds: Int): String {
        val hours = currentSeconds / 3600
        val minutes = (currentSeconds % 3600) / 60
        val seconds = currentSeconds % 60

        return if (hours == 0) {
            "$minutes:${padTwoDigits(seconds)}"
        } else {
            "$hours:${padTwoDigits(minutes)}:${padTwoDigits(seconds)}"
        }
    }

    fun setCCVisibility(isVisible: Boolean) {
        captionsButton.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setCastVisibility(isVisible: Boolean) {
        castButton.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun setEndTime(endTimeMillis: Long) {
        // Truncates to whole seconds, so 5400000 ms shows 1:30:00 and sets a seek bar max of 5400,
        // matching the seconds-based progress.
        val seconds = (endTimeMillis / 1000).toInt()
        val formatted = formatTime(seconds)
        endTime.text = formatted
        seekBar.max = seconds
    }

    override fun setLoading(isLoading: Boolean) {
        // Hides the play/pause button while loading.
        playPauseButton.visibility = if (isLoading) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun setPlayPauseIcon(showPlay: Boolean) {
        // A tap on the button then asks onPlayPause for the opposite of this value.
        isPlaying = showPlay
        if (showPlay) {
            playPauseButton.setIcon(Icon.MULTIMEDIA_40_PAUSE, AlohaAttributeManager.getColorFromAttribute(context, com.obvaria.asphalt.aloha.R.attr.icon_static_white))
        } else {
            playPauseButton.setIcon(Icon.MULTIMEDIA_40_PLAY_CIRCLED, AlohaAttributeManager.getColorFromAttribute(context, com.obvaria.asphalt.aloha.R.attr.icon_static_white))
        }
    }

    /**
     * Pads single digits with a zero, so 5 becomes 05.
     */
    private fun padTwoDigits(numbers: Int): String {
        return if (numbers < 10) {
            "0$numbers"
        } else {
            "$numbers"
        }
    }

    fun setVideoTitle(title: CharSequence) {
        videoTitle.text = title
    }
}
