/*
 * Closes the fragment's tip meter tooltip when a tooltip dismiss callback fires.
 */
package com.telvazo.live.legacy.features.recordedevent.header

import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData

class LockedTipMeterTooltipDismissListener(
    private val fragment: RecordedEventHeaderFragment2
) : Function1<TooltipData, Unit> {

    override fun invoke(tooltipData: TooltipData) {
        fragment.tipMeterTooltip?.dismissInternal()
        // Cleared so that a second call finds null and skips dismissInternal.
        fragment.tipMeterTooltip = null
    }
}
