package com.obvaria.asphalt.aloha.card.internal

import android.view.View
import com.obvaria.asphalt.aloha.motion.AlohaMotionInterpolator

/**
 * Slides the dismiss button of a dialog card in from below and out again.
 */
internal class DialogCardDismissButtonAnimator {

    fun animateSlideUp(view: View) {
        view.alpha = 0f
        view.translationY = view.resources.displayMetrics.density * SLIDE_DP
        view.animate()
            .alpha(1f)
            .translationY(0f)
            .setInterpolator(AlohaMotionInterpolator.MOVE_IN)
            .setDuration(DURATION)
            .start()
    }

    fun animateSlideDown(view: View) {
        view.animate()
            .alpha(0f)
            .translationY(view.resources.displayMetrics.density * SLIDE_DP)
            .setDuration(DURATION)
            .start()
    }

    private companion object {
        const val SLIDE_DP = 48f
        const val DURATION = 200L
    }
}
