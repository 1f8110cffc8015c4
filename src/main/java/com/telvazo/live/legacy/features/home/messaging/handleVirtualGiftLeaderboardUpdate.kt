/*
 * Logs each incoming virtual gift leaderboard payload, then publishes it as the view model's
 * rankingState value.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.LogHub
import app.support.VGLeaderboardData

fun MessagingViewModel.handleVirtualGiftLeaderboardUpdate(model: VGLeaderboardData) {
    LogHub.debug("received virtual gift leaderboard data socket $model")

    rankingState.value = model
}
