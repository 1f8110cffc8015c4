/*
 * Runs animators in sequence, keeping at least interval milliseconds between one ending and the
 * next starting. When nothing runs or waits, a new animator starts at once, delayed by whatever
 * remains of the gap. Otherwise the animator is chained to the end of the last waiting or running
 * one, and then it starts with the full interval as its delay.
 */
package com.obvaria.asphalt.aloha.utils

import android.animation.Animator

import com.obvaria.asphalt.aloha.logging.AlohaLogging

import kotlin.math.max

private const val TAG = "AnimOrchestrator"

internal class AnimOrchestrator(private val interval: Long) {
  private var animation: Animator? = null
  /**
   * Expected end time of the last started animator, start delay included.
   */
  private var animFinishTime: Long = 0
  private var queueTail: Animator? = null

  fun runAfterInterval(animator: Animator) {
    AlohaLogging.d(TAG, "Received animation to run after interval")
    // While one runs or waits, the new animator waits on the end listener of the last one.
    if (queueTail != null || animation?.isRunning == true) {
      (queueTail ?: animation)?.addListener(object : Animator.AnimatorListener {
        private var cancelled = false

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
          if (cancelled) return
          AlohaLogging.d(TAG, "Schedule to run after current animation")
          // The tail stays set if a later animator was already chained after this one.
          if (queueTail === animator) queueTail = null
          animator.startDelay = interval
          runAnimation(animator)
        }

        override fun onAnimationCancel(animation: Animator) {
          // The animator waiting on this one is then never started.
          cancelled = true
          queueTail = null
        }

        override fun onAnimationStart(animation: Animator) {
        }
      })
      queueTail = animator
    } else {
      // With interval 300 and the last end 100 ms ago, the delay is 200.
      animator.startDelay = max(0L, interval - (System.currentTimeMillis() - animFinishTime))
      runAnimation(animator)
      AlohaLogging.d(TAG, "Started animation with startDelay ${animator.startDelay}")
    }
  }

  fun runAnimation(animator: Animator) {
    AlohaLogging.d(TAG, "Running animation")
    animation?.safeCancel()
    animator.start()
    animFinishTime = System.currentTimeMillis() + animator.duration + animator.startDelay
    animation = animator
  }

  fun cancelAll() {
    animation?.safeCancel()
  }
}
