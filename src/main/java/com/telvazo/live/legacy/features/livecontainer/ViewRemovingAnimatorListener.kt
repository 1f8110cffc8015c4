/*
 * Removes the given child from its parent when an animation ends; a cancelled animation also
 * reaches onAnimationEnd, so the child is removed then too.
 */
package com.telvazo.live.legacy.features.livecontainer

import android.animation.Animator
import android.view.ViewGroup

class ViewRemovingAnimatorListener(
    private val parent: ViewGroup,
    private val child: ViewGroup
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        parent.removeView(child)
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }

}
