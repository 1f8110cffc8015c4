/*
 * Animation callback that hides the fragment's clean-mode text view. The animation argument is
 * never used.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.hide
import android.view.animation.Animation

internal class HideCleanModeTextOnAnimationEnd(
  private val fragment: LiveStreamFragment,
): (Animation) -> Unit {
  override fun invoke(it: Animation) {
          hide(fragment.binding.tvCleanMode) }
}
