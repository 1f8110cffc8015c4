/*
 * Cancels an animator only when it is both started and running, and otherwise does nothing.
 */
@file:JvmName("AnimatorKt")

package com.obvaria.asphalt.aloha.utils

import android.animation.Animator

fun Animator.safeCancel() {
  if (isStarted && isRunning) {
    cancel()
  }
}
