/*
 * Turns each chat-height and keyboard-visibility pair into the bottom margin of the fragment's
 * recommendation layout. While the keyboard is open the margin is zero; otherwise it follows the
 * chat height.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.LogHub
import android.view.ViewGroup
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.max

class ChatHeightCollector(private val fragment: LiveStreamMessageActionsFragment) :
  FlowCollector<Pair<Int, Boolean>> {
  override suspend fun emit(value: Pair<Int, Boolean>) {
    var chatHeight = value.first
    val isKeyboardShown = value.second

    LogHub.verbose("height chat : $chatHeight , isKeyboardShown : $isKeyboardShown")
    val params = fragment.binding.recommendLayout.layoutParams
    val lp = params as ViewGroup.MarginLayoutParams

    val bottomMargin =
      if (isKeyboardShown) {
        // Has keyboard
        0
      } else {
        // Sub margin
        chatHeight -= 24
        // Example: a height of 100 gives a margin of 76, while 10 gives -14, which is clamped to
        // 0.
        max(chatHeight, 0)
      }

    lp.bottomMargin = bottomMargin
    fragment.binding.recommendLayout.layoutParams = lp
  }
}
