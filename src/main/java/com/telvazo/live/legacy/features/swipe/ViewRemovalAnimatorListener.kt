/*
 * An animator listener that removes childView from parentGroup once the animation ends. The start
 * and repeat callbacks do nothing.
 */
package com.telvazo.live.legacy.features.swipe

import android.animation.Animator
import android.view.ViewGroup

class ViewRemovalAnimatorListener(
    private val parentGroup: ViewGroup,
    private val childView: ViewGroup
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        parentGroup.removeView(childView)
    }

    /**
     * Android calls onAnimationEnd after a cancel, so a cancelled animation still removes the
     * view.
     */
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
