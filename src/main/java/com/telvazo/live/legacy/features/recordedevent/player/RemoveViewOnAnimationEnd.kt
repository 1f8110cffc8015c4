/*
 * Animator listener that removes child from parent when the animation ends; start, cancel and
 * repeat do nothing.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import android.animation.Animator
import android.view.ViewGroup

class RemoveViewOnAnimationEnd(
    private val parent: ViewGroup,
    private val child: ViewGroup,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // A cancelled animation still removes the child, because Animator.cancel() also delivers
        // onAnimationEnd.
        parent.removeView(child)
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
