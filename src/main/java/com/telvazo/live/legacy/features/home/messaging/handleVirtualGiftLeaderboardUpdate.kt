package com.telvazo.live.legacy.features.home.messaging

import app.support.DebugLog
import app.support.VGLeaderboardData

fun MessagingViewModel.handleVirtualGiftLeaderboardUpdate(model: VGLeaderboardData) {
    DebugLog.debug("received virtual gift leaderboard data socket $model")

    // Each update replaces the whole ranking rather than merging into it.
    rankingState.value = model
}
