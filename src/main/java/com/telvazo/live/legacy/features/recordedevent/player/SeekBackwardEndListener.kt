/*
 * On cancel, strips every listener from the animator so that none gets the end callback Android
 * sends after a cancel; other callbacks do nothing.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import android.animation.Animator
import android.animation.Animator.AnimatorListener

class SeekBackwardEndListener : AnimatorListener {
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
