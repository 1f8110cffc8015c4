/*
 * Dismiss callback for the discovery tooltip: it hides the swipe guide, dismisses the fragment's
 * tooltip, then drops the fragment's reference to it.
 */
package com.telvazo.live.legacy.features.swipe

import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData

internal class DiscoveryTooltipDismissCallback(
    private val fragment: SwipeLiveFragment
) : (TooltipData) -> Unit {

    override fun invoke(it: TooltipData) {
        with(fragment) {
            hideSwipeGuide()
            discoveryTooltip?.dismiss()
            discoveryTooltip = null
        }
    }
}
