/*
 * Applies clean-mode changes. When hide is true, the dim view goes away and the clean-mode label
 * shows briefly, then fades out; when it is false, the label goes and the dim view returns. The
 * activity then refreshes chat state and layout.
 */
package com.telvazo.live.legacy.features.livestream

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import adb.addAnimationListener
import com.telvazo.live.legacy.R

class CleanModeObserver(val activity: LiveStreamActivity): Observer<Boolean> {
    override fun onChanged(hide: Boolean) {
        // Ignored while the filler is shown; FillerVisibilityObserver reapplies clean mode when
        // the filler views come back.
        if (activity.viewModel.isFillerShown()) return
        activity.binding.vwChatDim.visibility = if (!hide) View.VISIBLE else View.GONE
        activity.binding.tvCleanMode.apply {
            clearAnimation()
            visibility = if (hide) View.VISIBLE else View.GONE
            if (hide) {
                val anim = AnimationUtils.loadAnimation(activity, R.anim.fade_out).apply {
                    // The label stays fully visible for 2400 ms before the fade begins, and the
                    // end action then hides it.
                    startOffset = 2400L
                    addAnimationListener(
                        onEnd = CleanModeAnimationEndAction(this@CleanModeObserver)
                    )
                }
                this.startAnimation(anim)
            }
        }
        // These refreshes run on every change, whether entering or leaving clean mode.
        activity.updateChatState()
        activity.updateChatEnabled(false)
        activity.resetLayout()
    }
}
