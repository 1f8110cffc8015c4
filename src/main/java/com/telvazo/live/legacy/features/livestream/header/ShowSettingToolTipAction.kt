/*
 * Builds a tooltip callback that dismisses the current tooltip, clears swipeViewModel's
 * isRegistered flag and drops the tooltip reference.
 */
package com.telvazo.live.legacy.features.livestream.header

import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData

fun LiveStreamHeaderFragment.ShowSettingToolTipAction() = object : Function1<TooltipData, Unit> {
    override fun invoke(p1: TooltipData) {
        alohaTooltip?.dismiss()
        (swipeViewModel).isRegistered = false
        alohaTooltip = null
    }
}
