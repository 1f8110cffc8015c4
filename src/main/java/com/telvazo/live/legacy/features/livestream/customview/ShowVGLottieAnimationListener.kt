/*
 * Ties a Lottie animation's start to the premium card: when it starts, the card's Lottie view
 * scales in, the card is marked opened and its message is shown. A scale-out then follows after a
 * delay set by maxHeartbeats, and its end hides the message, clears isOpened and calls
 * onPlayFinished. The other callbacks only log with name.
 */
package com.telvazo.live.legacy.features.livestream.customview

import app.support.LogHub
import android.animation.Animator
import android.view.View

class ShowVGLottieAnimationListener(
    private val name: String,
    private val premiumVg: GoPlayPremiumVG
) : Animator.AnimatorListener {

    override fun onAnimationStart(p0: Animator) {
        LogHub.verbose("Animation Started : $name")
        val target = premiumVg.binding.lavSuperVg
        GoPlayPremiumVG.scaleIn(premiumVg, target, {
            premiumVg.isOpened = true
            premiumVg.binding.goplayVgMessage.visibility = View.VISIBLE
        }, {
            // The delay is maxHeartbeats seconds, so the default of 4 keeps the view up for 4000
            // ms before it scales out.
            GoPlayPremiumVG.scaleOut(
                premiumVg, target, null, {
                    premiumVg.binding.goplayVgMessage.visibility = View.INVISIBLE
                    premiumVg.isOpened = false
                    premiumVg.onPlayFinished?.invoke()
                }, premiumVg.maxHeartbeats * 1000L
            )
        })
    }

    override fun onAnimationEnd(p0: Animator) {
        LogHub.verbose("Animation Ended : $name")
    }

    override fun onAnimationCancel(p0: Animator) {
        LogHub.verbose("Animation Cancel : $name")
    }

    override fun onAnimationRepeat(p0: Animator) {
        LogHub.verbose("Animation Repeat : $name")
    }
}
