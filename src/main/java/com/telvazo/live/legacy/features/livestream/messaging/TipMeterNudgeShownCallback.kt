/*
 * On a tooltip callback, calls Navigator's default-args showTooltip for this fragment with the
 * arguments null, "Nudge" and 3. The tooltip data passed in is not used.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.Navigator
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData

internal class TipMeterNudgeShownCallback(
    private val fragment: LiveStreamMessageActionsFragment,
) : (TooltipData) -> Unit {
    override fun invoke(it: TooltipData) {
        Navigator.DefaultArgs.showTooltip(
            fragment,
            null,
            "Nudge",
            3
        )
    }
}
