/*
 * Logs each incoming virtual gift leaderboard update at debug level, then replaces the view
 * model's participant state with the received model.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.LogHub
import app.support.VGLeaderboardData

internal fun handleVirtualGiftLeaderboardUpdate(model: VGLeaderboardData, viewModel: LiveStreamViewModel) {
    LogHub.debug("received virtual gift leaderboard data socket $model")
    viewModel.participantState.value = model
}
