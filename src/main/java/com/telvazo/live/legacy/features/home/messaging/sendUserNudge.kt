/*
 * Emits a campaign model to streamEvents from a suspending caller.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.CampaignData2

suspend fun MessagingViewModel.sendUserNudge(model: CampaignData2) {
    streamEvents.emit(model)
}
