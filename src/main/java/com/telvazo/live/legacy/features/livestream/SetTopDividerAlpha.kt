/*
 * Sets the chat dim view's alpha when invoked, with pick choosing between 1 and 0 by the
 * constructor's enabled flag.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.pick
import android.view.animation.Animation

internal class SetTopDividerAlpha(
  private val fragment: LiveStreamFragment,
  private val enabled: Boolean,
): (Animation) -> Unit {
  override fun invoke(it: Animation) {
          fragment.binding.vwChatDim.alpha = pick(1f, 0f, enabled) }
}
