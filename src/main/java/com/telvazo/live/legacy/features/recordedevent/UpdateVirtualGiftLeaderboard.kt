/*
 * Logs incoming virtual gift leaderboard data at debug level, then sets it as participantsState's
 * value.
 */
package com.telvazo.live.legacy.features.recordedevent

import app.support.LogHub
import app.support.VGLeaderboardData

fun RecordedEvent2ViewModel.updateVirtualGiftLeaderboard(model: VGLeaderboardData) {
        LogHub.debug("received virtual gift leaderboard data socket $model")
        participantsState.setValue(model)
    }
