/*
 * Builds a slimmer playback control bar from an inflated layout, with a seek bar counted in whole
 * seconds, elapsed and total time labels, and a play/pause button. It also has methods that adjust
 * the padding of the inner controller layout. Releasing a drag and tapping play/pause leave the
 * view through the seekTo and onPlayPause callbacks, with seek targets in milliseconds.
 * setPlayPause here only records the state and notifies, changing no drawable.
 */
package com.telvazo.live.legacy.features.recordedevent.mediaplayer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.telvazo.common.ext.setBottomPadding
import com.telvazo.live.legacy.R

class ApsaraMediaPlayerSeekBar2 @JvmOverloads constructor(
    c: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(c, attrs, defStyleAttr) {

    private val seekBar: SeekBar
    private val currentTime: TextView
    private val endTime: TextView

    private val playPauseButton: AppCompatImageButton

    /**
     * Starts true after init without notifying, so the first tap reports false to onPlayPause.
     */
    private var playing: Boolean = false

    init {
        View.inflate(context, R.layout.media_controller_recorded_event_apsara2, this)

        currentTime = findViewById<TextView>(R.id.current_time)
        endTime = findViewById<TextView>(R.id.end_time)

        seekBar = findViewById<SeekBar>(R.id.seek_bar)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                this@ApsaraMediaPlayerSeekBar2.progress = progress
                currentTime.text = formatTime(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Set true when a drag begins and written nowhere else in this class. It is
                // public, so outside code can read or reset it.
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Progress is in seconds, so 42 seeks to 42000 ms.
                seekTo(seekBar.progress.toLong() * 1000L)
            }
        })

        playPauseButton = findViewById(R.id.btnPlayPause)
        playPauseButton.setOnClickListener(::onClickPlayPause)

        playing = true
    }

    var seeking = false

    fun setEndTime(millisecond: Long) {
        val seconds = (millisecond / 1000).toInt()
        endTime.text = formatTime(seconds)
        seekBar.max = seconds
    }

    var progress = DEFAULT_PROGRESS
    /**
     * In seconds, as set by setEndTime.
     */
    val progressMax: Int get() = seekBar.max
    var seekTo: (millisecond: Long) -> Unit = {}
    var onPlayPause: (playing: Boolean) -> Unit = {}
    var onMoreDetailClick: () -> Unit = {}

    private fun onClickPlayPause(button: View) {
        setPlayPause(!playing)
    }

    fun setPlayButtonMarginStart(margin: Int) {
        val actualController = findViewById<View>(R.id.actual_controller_layout)
        // Start padding is the given margin plus the 16dp dimension, and the other three paddings
        // are kept as they are.
        val start = margin + context.resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        actualController.setPadding(start, actualController.paddingTop, actualController.paddingRight, actualController.paddingBottom)
    }

    fun setPlayPause(playing: Boolean) {
        this@ApsaraMediaPlayerSeekBar2.playing = playing
        onPlayPause(this@ApsaraMediaPlayerSeekBar2.playing)
    }

    fun setBottomPadding(padding: Int) {
        val actualController = findViewById<View>(R.id.actual_controller_layout)
        // The two-argument call resolves to the imported helper, not to this one-argument method,
        // so it does not recurse.
        setBottomPadding(padding, actualController)
    }

    companion object {
        const val DEFAULT_PROGRESS = 0

        /**
         * Same format as the other bar: 59 gives 0:59 and 3600 gives 1:00:00.
         */
        private fun formatTime(seconds: Int): String {
            val hour = seconds / 3600
            val minute = (seconds % 3600) / 60
            val second = seconds % 60
            if (hour == 0) {
                return "$minute:${second.padZero()}"
            } else {
                return "$hour:${minute.padZero()}:${second.padZero()}"
            }
        }

        private fun Int.padZero(): String {
            return if (this < 10) "0${this}" else this.toString()
        }
    }
}
