/*
 * Shows or hides the filler image with its gradient, shadow, dim and clean-mode views. When they
 * return, it reapplies the current clean-mode state the same way CleanModeObserver does, because
 * that observer skips changes while the filler is shown. It then refreshes chat state and layout.
 */
package com.telvazo.live.legacy.features.livestream

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import adb.addAnimationListener
import com.telvazo.live.legacy.R

class FillerVisibilityObserver(val activity: LiveStreamActivity): Observer<Boolean?> {
    override fun onChanged(hide: Boolean?) {
        // A null value is ignored, so nothing changes until a definite true or false arrives.
        hide ?: return
        if (hide) {
            activity.binding.apply {
                imgFiller.visibility = View.GONE
                vwHfGradient.visibility = View.GONE
                vwChatShadow.visibility = View.GONE
                vwChatDim.visibility = View.GONE
                tvCleanMode.visibility = View.GONE
            }
        } else {
            activity.binding.apply {
                imgFiller.visibility = View.VISIBLE
                vwHfGradient.visibility = View.VISIBLE
                vwChatShadow.visibility = View.VISIBLE
                vwChatDim.visibility = View.VISIBLE
                // Clean mode is read directly from the view model, and an unset value counts as
                // off. For example, null leaves the dim view visible and the label gone.
                val hideClean = activity.viewModel.isCleanMode.value ?: false
                vwChatDim.visibility = if (!hideClean) View.VISIBLE else View.GONE
                tvCleanMode.apply {
                    clearAnimation()
                    visibility = if (hideClean) View.VISIBLE else View.GONE
                    if (hideClean) {
                        val anim = AnimationUtils.loadAnimation(activity, R.anim.fade_out).apply {
                            // Same 2400 ms hold before the fade as in clean-mode handling, after
                            // which the end action hides the label.
                            startOffset = 2400L
                            addAnimationListener(
                                onEnd = FillerAnimationEndAction(this@FillerVisibilityObserver)
                            )
                        }
                        this.startAnimation(anim)
                    }
                }
            }
            // Chat state and layout are refreshed only when the views come back; the hide branch
            // skips these calls.
            activity.updateChatState()
            activity.updateChatEnabled(false)
            activity.resetLayout()
        }
    }
}
