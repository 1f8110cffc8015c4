/*
 * Dismiss callback for a tooltip; it hides the activity's swipe guide and closes the current
 * tooltip, ignoring the data passed in.
 */
package com.telvazo.live.legacy.features.livecontainer

import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData

class ToolTipDismissListener(private val liveHostActivity: LiveHostActivity) : (TooltipData) -> Unit {
    override fun invoke(tooltipData: TooltipData) {
        liveHostActivity.hideSwipeGuide()
        liveHostActivity.alohaTooltip?.dismiss()
        // Clearing the field makes later dismiss calls skip it through the safe call.
        liveHostActivity.alohaTooltip = null
    }
}
