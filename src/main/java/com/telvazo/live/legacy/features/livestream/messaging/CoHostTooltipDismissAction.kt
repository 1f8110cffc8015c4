/*
 * Closes the co-host tooltip from a tooltip callback and ignores the TooltipData it receives.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData

internal class CoHostTooltipDismissAction(private val fragment: LiveStreamMessageActionsFragment) :
    (TooltipData) -> Unit {
    override fun invoke(tooltipData: TooltipData) {
        fragment.cohostTooltip?.dismiss()
        fragment.swipeupViewModel.isRegistered = false
        // Clearing the reference makes a repeated call skip the dismiss through the safe call.
        fragment.cohostTooltip = null
    }
}
