/*
 * Callable that leaves shout mode by running the fragment's animation with false.
 */
package com.telvazo.live.legacy.features.livestream.messaging

internal class RecommendationBoxDismissAction(
  private val fragment: LiveStreamMessageActionsFragment,
) : () -> Unit {
  override fun invoke() {
    fragment.animateShoutMode(false)
  }
}
