/*
 * Builds a playback control bar from an inflated layout. It holds a seek bar counted in whole
 * seconds, elapsed and total time labels, a play/pause button and two one-second skip buttons.
 * User actions leave the view through the seekTo, onPlayPause and onMoreDetailClick callbacks, and
 * seek targets are converted to milliseconds. The progress field mirrors the seek bar's value in
 * seconds and is the base the skip buttons step from. setEndTime sets the bar's range, so the bar
 * and labels only mean seconds once it has run.
 */
package com.telvazo.live.legacy.features.recordedevent.mediaplayer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telvazo.live.legacy.R
import kotlin.math.max

class ApsaraMediaPlayerSeekBar @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val seekBar: SeekBar
    private val currentTime: TextView
    private val endTime: TextView

    private val playPauseButton: Button

    /**
     * Starts true after init without calling onPlayPause, so the first play/pause tap sends false
     * to the callback.
     */
    internal var playing: Boolean = false

    init {
        View.inflate(context, R.layout.media_controller_recorded_event_apsara, this)

        currentTime = findViewById<TextView>(R.id.current_time)
        endTime = findViewById<TextView>(R.id.end_time)

        seekBar = findViewById<SeekBar>(R.id.seek_bar)
        // The listener fires for programmatic and user changes alike, which keeps progress and the
        // elapsed label in step with the bar. Only releasing a drag triggers seekTo: for example,
        // progress 42 seeks to 42000 ms.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                this@ApsaraMediaPlayerSeekBar.progress = progress
                currentTime.text = formatTime(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekTo(seekBar.progress.toLong() * 1000L)
            }
        })

        playPauseButton = findViewById<Button>(R.id.btnPlayPause)
        playPauseButton.setOnClickListener(::onClickPlayPause)

        val fastForward = findViewById<LinearLayout>(R.id.btnSeekLeft)
        fastForward.setOnClickListener(::onClickFastForward)

        val forward = findViewById<LinearLayout>(R.id.btnSeekRight)
        forward.setOnClickListener(::onClickForward)

        findViewById<TextView>(R.id.open_detail).setOnClickListener { onMoreDetailClick() }

        playing = true
    }

    fun setEndTime(millisecond: Long) {
        // Integer division truncates, so 90500 ms gives 90 seconds, the label 1:30 and a bar max
        // of 90.
        val seconds = (millisecond / 1000).toInt()
        endTime.text = formatTime(seconds)
        seekBar.max = seconds
    }

    /**
     * Seconds, as last reported by the seek bar; assigning it does not move the bar.
     */
    var progress = DEFAULT_PROGRESS
    var seekTo: (millisecond: Long) -> Unit = {}
    var onPlayPause: (playing: Boolean) -> Unit = {}
    var onMoreDetailClick: () -> Unit = {}

    private fun onClickFastForward(button: View) {
        val millisecond = 1000
        // Steps one second back from progress and clamps at 0, so progress 0 still seeks to 0 ms.
        seekTo(max(0L, progress * 1000L - millisecond))
    }

    private fun onClickForward(button: View) {
        val millisecond = 1000
        // Steps one second ahead of progress: for example, progress 10 seeks to 11000 ms.
        seekTo(progress * 1000L + millisecond)
    }

    private fun onClickPlayPause(button: View) {
        setPlayPause(!playing)
    }

    /**
     * Swaps the button icon to match the new state, then notifies onPlayPause. Callers can use it
     * to sync the button without a tap, but it still fires the callback.
     */
    fun setPlayPause(playing: Boolean) {
        this@ApsaraMediaPlayerSeekBar.playing = playing
        if (playing) {
            playPauseButton.background = ContextCompat.getDrawable(context, R.drawable.ic_multimedia_16_pause)
        } else {
            playPauseButton.background = ContextCompat.getDrawable(context, R.drawable.ic_multimedia_16_play_circled)
        }
        onPlayPause(this@ApsaraMediaPlayerSeekBar.playing)
    }

    companion object {
        const val DEFAULT_PROGRESS = 0

        /**
         * Drops the hour field under one hour: 65 gives 1:05 and 3725 gives 1:02:05.
         */
        private fun formatTime(seconds: Int): String {
            val hour = seconds / 3600
            val minute = (seconds % 3600) / 60
            val second = seconds % 60
            if (hour == 0) {
                return "${minute}:${second.padZero()}"
            } else {
                return "${hour}:${minute.padZero()}:${second.padZero()}"
            }
        }

        private fun Int.padZero(): String {
            return if (this < 10) "0${this}" else this.toString()
        }
    }
}
