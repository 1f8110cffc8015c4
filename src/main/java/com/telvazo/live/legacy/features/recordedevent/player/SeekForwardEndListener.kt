/*
 * Does nothing except on cancel, where it removes all of the animator's listeners so the
 * onAnimationEnd that follows a cancel reaches none of them.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import android.animation.Animator
import android.animation.Animator.AnimatorListener

class SeekForwardEndListener : AnimatorListener {
  override fun onAnimationStart(animator: Animator) {
  }

  override fun onAnimationEnd(animator: Animator) {
  }

  override fun onAnimationCancel(animator: Animator) {
    animator.removeAllListeners()
  }

  override fun onAnimationRepeat(animator: Animator) {
  }
}
