/*
 * Builds a tooltip callback that opens the gift flow in the sibling message-and-actions fragment,
 * with the tooltip given as the source.
 */
package com.telvazo.live.legacy.features.livestream.header

import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment

fun LiveStreamHeaderFragment.TipMeterLimitTooltipAction() = object : Function1<TooltipData, Unit> {
    override fun invoke(p1: TooltipData) {
        // Both casts throw if the parent is not a LiveStreamFragment or if the container holds no
        // fragment of the expected type.
        val liveStreamController = requireParentFragment() as LiveStreamFragment
        val actionsFragment = liveStreamController.childFragmentManager.findFragmentById(
            R.id.fragment_message_and_actions
        ) as LiveStreamMessageActionsFragment
        actionsFragment.sendGift(false, null, "Tip Meter Tooltip")
    }
}
