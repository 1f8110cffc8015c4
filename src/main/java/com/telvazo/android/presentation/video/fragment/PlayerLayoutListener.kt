/*
 * Binds the main player's controls once, on the first layout change after registration. It picks a
 * video id, then either hands the view to the fragment's full setup when a control is missing, or
 * fills the title, attaches touch and click handlers, adjusts control-bar margins and shows the
 * media controller while paused.
 */
package com.telvazo.android.presentation.video.fragment

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.support.ClickDispatcher3
import app.support.ClickHandler4
import app.support.TouchListener
import com.telvazo.android.R
import com.telvazo.android.data.models.details.AssetDetail

class PlayerLayoutListener(
    private val fragment: GoVideoPlayerFragment,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
        oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        val brightcoveVideoView = fragment.videoView

        // An empty path id falls back to videoUId; e.g. "" uses videoUId, while "abc" is kept.
        val uId = fragment.videoUIdFromPath.takeIf { it.isNotEmpty() } ?: fragment.videoUId
        val ivVpBack: ImageView? = brightcoveVideoView.findViewById(R.id.ivVpBack)
        val ibVpPlay: ImageButton? = brightcoveVideoView.findViewById(R.id.ibVpPlay)
        val tvVpTitle: TextView? = brightcoveVideoView.findViewById(R.id.tvVpTitle)
        // Missing any of the three controls defers to setupVideoView instead of binding only some
        // of them.
        if (ivVpBack == null || ibVpPlay == null || tvVpTitle == null) {
            fragment.setupVideoView(brightcoveVideoView, uId)
        } else {
            // Only the LiveData's current value is read, so a detail not yet loaded gives null and
            // the fragment title is shown.
            val detail = fragment.offlineAssetViewModel.getAssetDetail(uId).value as AssetDetail?
            val title = detail?.title ?: fragment.title
            tvVpTitle.text = title

            brightcoveVideoView.setOnTouchListener(TouchListener(fragment))
            ibVpPlay.isSelected = !brightcoveVideoView.isPlaying
            ivVpBack.setOnClickListener(ClickHandler4(fragment, 7))
            ibVpPlay.setOnClickListener(ClickDispatcher3(5, fragment, ibVpPlay))

            fragment.updateControlBarMargins()

            if (!brightcoveVideoView.isPlaying) {
                brightcoveVideoView.brightcoveMediaController.show()
            }
        }
    }
}
