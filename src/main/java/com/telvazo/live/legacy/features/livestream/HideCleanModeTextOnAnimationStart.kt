/*
 * Hides the fragment's clean-mode text view whenever it is invoked, ignoring the animation passed
 * in.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.hide
import android.view.animation.Animation

internal class HideCleanModeTextOnAnimationStart(
  private val fragment: LiveStreamFragment,
): (Animation) -> Unit {
  override fun invoke(it: Animation) {
          hide(fragment.binding.tvCleanMode) }
}
