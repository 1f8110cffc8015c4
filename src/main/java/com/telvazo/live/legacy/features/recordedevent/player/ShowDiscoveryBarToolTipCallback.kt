/*
 * Tooltip callback that ignores its TooltipData. It hides the swipe guide, then dismisses the
 * fragment's tooltip and clears the reference so the fragment no longer holds it.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData

internal class ShowDiscoveryBarToolTipCallback(private val fragment: RecordedEventPlayerFragment2) : (TooltipData) -> Unit {
    override fun invoke(it: TooltipData) {
        fragment.hideSwipeGuide()
        fragment.alohaTooltip?.dismiss()
        fragment.alohaTooltip = null
    }
}
