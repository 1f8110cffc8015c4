/*
 * Puts the campaign payload into binding.searchField and clicks btnSend. Both steps are skipped
 * while the field is disabled, so no text is left behind.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.CampaignData2

class NudgeSayHiCallback(
    private val fragment: LiveStreamMessageActionsFragment,
    private val campaignData: CampaignData2
) : () -> Unit {
    override fun invoke() {
        val hiMsg = campaignData.payload.value
        with(fragment.binding.searchField) {
            if (isEnabled) {
                setText(hiMsg)
                fragment.binding.btnSend.performClick()
            }
        }
    }
}
