/*
 * Makes the chat dim view fully opaque whenever it is called; both animation arguments are
 * ignored.
 */
package com.telvazo.live.legacy.features.livestream

import android.view.animation.Animation

internal class ShowTopDividerOnStart(
  private val fragment: LiveStreamFragment,
): (Animation, Animation) -> Unit {
  override fun invoke(receiver: Animation, animation: Animation) {
              fragment.binding.vwChatDim.alpha = 1f
      }
}
