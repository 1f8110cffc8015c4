/*
 * Closes the fragment's combo tooltip by dismissing it, marking the swipeupViewModelLazy view
 * model unregistered, then clearing the tooltip reference; the TooltipData argument is unused.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData

class ComboTooltipDismissAction(
  private val fragment: LiveStreamSuperVGFragment,
) : (TooltipData) -> Unit {
  override fun invoke(it: TooltipData) {
    fragment.tooltip?.dismissInternal()
    // Reading value creates this view model if it was not created yet.
    fragment.swipeupViewModelLazy
      .value
      .isRegistered = false
    fragment.tooltip = null
  }
}
