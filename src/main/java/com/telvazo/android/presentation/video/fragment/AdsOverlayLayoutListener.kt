/*
 * Sets up the ad overlay controls once, on the first layout change after registration: it
 * unregisters itself, clears the video view's touch listener, marks the play button by playback
 * state, disables the fragment's seek bar and attaches click handlers to the back and play
 * controls.
 */
package com.telvazo.android.presentation.video.fragment

import android.view.View
import android.widget.ImageView
import app.support.ClickDispatcher2
import app.support.ViewClickDispatcher
import com.brightcove.player.mediacontroller.BrightcoveSeekBar
import com.telvazo.android.R

class AdsOverlayLayoutListener(
    private val fragment: GoVideoPlayerFragment,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregistering first makes this setup run once per registration, even though later layout
        // changes keep firing.
        view.removeOnLayoutChangeListener(this)
        val brightcoveVideoView = fragment.videoView
        val ivVpBack: ImageView = brightcoveVideoView.findViewById(R.id.ivAdsVpBack)
        val ibVpPlay: ImageView = brightcoveVideoView.findViewById(R.id.ibAdsVpPlay)

        brightcoveVideoView.setOnTouchListener(null)
        // Selected while paused, not selected while playing.
        ibVpPlay.isSelected = brightcoveVideoView.isPlaying.not()

        val seekBar: BrightcoveSeekBar? =
            fragment.view?.findViewById(com.telvazo.android.R.id.seek_bar)

        // With no fragment view or no seek bar in it, nothing is disabled.
        seekBar?.isEnabled = false

        ivVpBack.setOnClickListener(ViewClickDispatcher(fragment, 9))
        ibVpPlay.setOnClickListener(ClickDispatcher2(3, fragment, ibVpPlay))
    }
}
